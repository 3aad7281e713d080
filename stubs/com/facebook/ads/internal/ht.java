/*
 * Stand-in for an internal class of the Facebook Audience Network SDK, an ad service these
 * machines lack: only what br.java reads and calls.
 */
package com.facebook.ads.internal;

/**
 * Request settings: the SDK's defaults, or a placement's own.
 */
public class ht {
    private static final ht DEFAULTS = new ht(10000);

    hr i = hr.NONE;
    private final long timeout;

    ht(long timeout) {
        this.timeout = timeout;
    }

    public static ht P() {
        return DEFAULTS;
    }

    /**
     * How long a request may take, in milliseconds.
     */
    public long j() {
        return timeout;
    }
}
