/*
 * Stand-in for the Facebook Audience Network SDK, an ad service these machines lack: only the
 * members the project calls. It serves one plain ad of its own.
 */
package com.facebook.ads;

public interface NativeAdListener {
    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
