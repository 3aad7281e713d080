/*
 * Stand-in for an internal class of the Facebook Audience Network SDK, an ad service these
 * machines lack: only what br.java reads and calls.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.protocol.AdErrorType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base loader of one ad at a time, reporting to its bl.
 */
public abstract class bn {
    protected final Context b;
    protected final bl c;
    /** The adapter of the current request. */
    protected AdAdapter e;
    /** The adapter that loaded. */
    protected AdAdapter f;
    /** The current request's placement id. */
    protected String g;
    protected final ht h = ht.P();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public bn(Context context, bl listener) {
        b = context;
        c = listener;
    }

    /**
     * Loads the ad the server's response describes: {"placement", "timeout" in ms, "tracking"
     * with "request", "impression" and "click" URL lists, "extras"}.
     */
    protected void a(String str) {
        ib error = c();
        if (error != null) {
            a(error);
            return;
        }
        try {
            JSONObject response = new JSONObject(str);
            g = response.getString("placement");
            Map<gd, List<String>> urls = new HashMap<>();
            JSONObject tracking = response.getJSONObject("tracking");
            for (gd event : gd.values()) {
                List<String> list = new ArrayList<>();
                JSONArray array = tracking.optJSONArray(event.name().toLowerCase());
                for (int k = 0; array != null && k < array.length(); k++) {
                    list.add(array.getString(k));
                }
                urls.put(event, list);
            }
            Map<String, Object> extras = new HashMap<>();
            JSONObject json = response.optJSONObject("extras");
            if (json != null) {
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    extras.put(key, json.get(key));
                }
            }
            e = new v();
            a(e, new gb(new ht(response.getLong("timeout"))), new fz(urls), extras);
        } catch (JSONException ex) {
            a(new ib(AdErrorType.NO_FILL, ex.getMessage()));
        }
    }

    /**
     * Shows the loaded ad.
     */
    protected abstract void a();

    protected abstract void a(AdAdapter adAdapter, gb placement, fz tracking, Map<String, Object> extras);

    /**
     * An error that stops the request before it is made, or null.
     */
    abstract ib c();

    /**
     * Whether the app allows cleartext traffic.
     */
    boolean d() {
        return (b.getApplicationInfo().flags & ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC) != 0;
    }

    void a(ib error) {
        c.a(error);
    }

    /**
     * Drops an adapter: it reports nothing more and is no longer the current request.
     */
    void a(AdAdapter adAdapter) {
        adAdapter.onDestroy();
        if (e == adAdapter) {
            e = null;
        }
    }

    /**
     * Ends a request that brought no ad.
     */
    void i() {
        a(new ib(AdErrorType.NO_FILL, "No fill"));
    }

    Handler j() {
        return handler;
    }
}
