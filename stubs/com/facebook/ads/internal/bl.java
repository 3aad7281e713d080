/*
 * Stand-in for an internal class of the Facebook Audience Network SDK, an ad service these
 * machines lack: only what br.java reads and calls.
 */
package com.facebook.ads.internal;

import com.facebook.ads.internal.adapters.AdAdapter;

/**
 * Hears what a loader's ad does.
 */
public interface bl {
    void a(AdAdapter loaded);

    void a(v shown);

    void a();

    void a(ib error);
}
