/*
 * Stand-in for an internal class of the Facebook Audience Network SDK, an ad service these
 * machines lack: only what br.java reads and calls.
 */
package com.facebook.ads.internal;

/**
 * A placement, with its settings.
 */
public class gb {
    private final ht settings;

    gb(ht settings) {
        this.settings = settings;
    }

    public ht a() {
        return settings;
    }
}
