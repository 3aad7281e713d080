/*
 * Runs one ad request for a v adapter by overriding bn's hooks. a(String) can stop early on an
 * error from bp.a, and a(AdAdapter, gb, fz, Map) starts the load together with a timeout posted on
 * j(). The success or failure callback of the listener passed to ad.a removes that timeout. a()
 * shows the loaded ad, and c() reports a configuration error. The timeout and both load callbacks
 * report the request to each REQUEST URL from tracking, while the impression and click callbacks
 * use their own URL lists.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.protocol.AdErrorType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class br extends bn {
    public br(Context context, bl listener) {
        super(context, listener);
    }

    @Override // com.facebook.ads.internal.bn
    protected void a(String str) {
        // A non-null result from bp.a goes to a(ib) and skips super.a(str), so the request only
        // goes ahead when that check returns null.
        ib error = bp.a(this.b, 0, 1);
        if (error != null) {
            a(error);
        } else {
            super.a(str);
        }
    }

    @Override // com.facebook.ads.internal.bn
    protected void a() {
        // f is cast to v and handed to c.a only when y() is true; otherwise this throws, so
        // callers must not show before f holds such a v.
        v ad = (v) this.f;
        if (ad.y()) {
            this.c.a(ad);
            return;
        }
        throw new IllegalStateException("ad is not ready or already displayed");
    }

    @Override // com.facebook.ads.internal.bn
    protected void a(final AdAdapter adAdapter, final gb placement, final fz tracking, Map<String, Object> map) {
        // One start time is shared by the timeout and every callback, so each reported delay is
        // measured from the same moment.
        final long currentTimeMillis = System.currentTimeMillis();
        final v ad = (v) adAdapter;
        // Fires when the ad does not load in time
        Runnable runnable = new Runnable() {

            public void run() {
                br.this.a(ad);
                HashMap hashMap = new HashMap();
                // The delay is elapsed milliseconds as text: a start at 1000 and a run at 31000
                // give "30000". Error "-1" and msg "timeout" mark this case.
                hashMap.put("delay", String.valueOf(System.currentTimeMillis() - currentTimeMillis));
                hashMap.put("error", "-1");
                hashMap.put("msg", "timeout");
                List<String> urls = tracking.a(gd.REQUEST);
                if (urls != null && !urls.isEmpty()) {
                    for (String str : urls) {
                        new lu(br.this.b, hashMap).execute(str);
                    }
                }
                br.this.i();
            }
        };
        // Posting before ad.a starts the load lets a callback that arrives during that call still
        // find and remove the runnable.
        j().postDelayed(runnable, placement.a().j());
        ad.a(this.b, new ae() {

            // These flags belong to this one listener, so request, impression and click are each
            // reported at most once per load call, even if a callback repeats.
            boolean requestLogged = false;
            boolean impressionLogged = false;
            boolean clickLogged = false;

            @Override // com.facebook.ads.internal.ae
            public void a(v loadedAd) {
                // Only callbacks for the adapter still held in e act, so an older adapter cannot
                // cancel this timeout or replace f.
                if (loadedAd == br.this.e) {
                    br.this.j().removeCallbacks(runnable);
                    br.this.f = loadedAd;
                    br.this.c.a((AdAdapter) loadedAd);
                    if (!this.requestLogged) {
                        this.requestLogged = true;
                        HashMap hashMap = new HashMap();
                        hashMap.put("delay", String.valueOf(System.currentTimeMillis() - currentTimeMillis));
                        List<String> urls = tracking.a(gd.REQUEST);
                        if (urls != null && !urls.isEmpty()) {
                            for (String str : urls) {
                                new lu(br.this.b, hashMap).execute(str);
                            }
                        }
                    }
                }
            }

            @Override // com.facebook.ads.internal.ae
            public void a(v failedAd, ib error) {
                if (failedAd == br.this.e) {
                    br.this.j().removeCallbacks(runnable);
                    br.this.a(failedAd);
                    if (!this.requestLogged) {
                        this.requestLogged = true;
                        HashMap hashMap = new HashMap();
                        hashMap.put("delay", String.valueOf(System.currentTimeMillis() - currentTimeMillis));
                        // The code comes from the AdErrorType of the ib, and msg comes from its
                        // b().
                        hashMap.put("error", String.valueOf(error.a().getErrorCode()));
                        hashMap.put("msg", String.valueOf(error.b()));
                        List<String> urls = tracking.a(gd.REQUEST);
                        if (urls != null && !urls.isEmpty()) {
                            for (String str : urls) {
                                new lu(br.this.b, hashMap).execute(str);
                            }
                        }
                    }
                    br.this.i();
                }
            }

            @Override // com.facebook.ads.internal.ae
            public void b(v shownAd) {
                if (!this.impressionLogged) {
                    this.impressionLogged = true;
                    List<String> urls = tracking.a(gd.IMPRESSION);
                    if (urls != null && !urls.isEmpty()) {
                        for (String str : urls) {
                            new lu(br.this.b, null).execute(str);
                        }
                    }
                }
            }

            @Override // com.facebook.ads.internal.ae
            public void c(v clickedAd) {
                if (!this.clickLogged) {
                    this.clickLogged = true;
                    List<String> urls = tracking.a(gd.CLICK);
                    if (urls != null && !urls.isEmpty()) {
                        for (String str : urls) {
                            new lu(br.this.b, null).execute(str);
                        }
                    }
                }
                // Every click reaches c when c is set, not only the first one that was reported.
                if (br.this.c != null) {
                    br.this.c.a();
                }
            }
        }, this.g, map, ht.P());
    }

    @Override // com.facebook.ads.internal.bn
    @Nullable
    ib c() {
        String str = "";
        // There is no error when h.i is null or hr.NONE, or when d() is true; otherwise a
        // CLEAR_TEXT_SUPPORT_NOT_ALLOWED error is returned.
        if (this.h.i == null || this.h.i == hr.NONE) {
            return null;
        }
        if (d()) {
            return null;
        }
        return new ib(AdErrorType.CLEAR_TEXT_SUPPORT_NOT_ALLOWED, str);
    }
}
