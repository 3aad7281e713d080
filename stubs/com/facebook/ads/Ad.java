/*
 * Stand-in for the Facebook Audience Network SDK, an ad service these machines lack: only the
 * members the project calls. It serves one plain ad of its own.
 */
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
