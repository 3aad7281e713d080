/*
 * Stand-in for an internal class of the Facebook Audience Network SDK, an ad service these
 * machines lack: only what br.java reads and calls.
 */
package com.facebook.ads.internal;

import com.facebook.ads.internal.protocol.AdErrorType;

/**
 * An error with its message.
 */
public class ib {
    private final AdErrorType type;
    private final String message;

    public ib(AdErrorType type, String message) {
        this.type = type;
        this.message = message;
    }

    public AdErrorType a() {
        return type;
    }

    public String b() {
        return message;
    }
}
