/*
 * Stand-in for an internal class of the Facebook Audience Network SDK, an ad service these
 * machines lack: only what br.java reads and calls.
 */
package com.facebook.ads.internal.adapters;

/**
 * One ad being loaded or shown.
 */
public interface AdAdapter {
    /**
     * Stops the ad: it reports nothing more.
     */
    void onDestroy();
}
