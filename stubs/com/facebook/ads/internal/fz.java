/*
 * Stand-in for an internal class of the Facebook Audience Network SDK, an ad service these
 * machines lack: only what br.java reads and calls.
 */
package com.facebook.ads.internal;

import java.util.List;
import java.util.Map;

/**
 * The tracking URLs of an ad, by event.
 */
public class fz {
    private final Map<gd, List<String>> urls;

    fz(Map<gd, List<String>> urls) {
        this.urls = urls;
    }

    public List<String> a(gd event) {
        return urls.get(event);
    }
}
