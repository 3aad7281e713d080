/*
 * Stand-in for an internal class of the Facebook Audience Network SDK, an ad service these
 * machines lack: only what br.java reads and calls.
 */
package com.facebook.ads.internal;

import android.content.Context;

import com.facebook.ads.internal.protocol.AdErrorType;

/**
 * Checks made before a request.
 */
public class bp {
    /**
     * An error when loading more ads would pass the number allowed at once, else null.
     */
    public static ib a(Context context, int loading, int maxLoading) {
        if (loading >= maxLoading) {
            return new ib(AdErrorType.LOAD_TOO_FREQUENTLY, "Too many ads loading");
        }
        return null;
    }
}
