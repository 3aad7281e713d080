/*
 * Stand-in for an internal class of the Facebook Audience Network SDK, an ad service these
 * machines lack: only what br.java reads and calls.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.protocol.AdErrorType;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * An ad fetched from the URL in its extras ("url"); it answers its listener on the main thread.
 */
public class v implements AdAdapter {
    private ae listener;
    private boolean ready;

    public void a(Context context, ae listener, final String placementId, final Map<String, Object> extras, final ht settings) {
        this.listener = listener;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ib error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(extras.get("url") + "?placement=" + placementId).openConnection();
                    connection.setConnectTimeout((int) settings.j());
                    connection.setReadTimeout((int) settings.j());
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        error = new ib(AdErrorType.NO_FILL, "HTTP " + connection.getResponseCode());
                    } else {
                        InputStream in = connection.getInputStream();
                        while (in.read() != -1) {
                            // the ad's content is not shown by the stand-in
                        }
                        in.close();
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    error = new ib(AdErrorType.NETWORK_ERROR, String.valueOf(e.getMessage()));
                }
                final ib result = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        ae to = v.this.listener;
                        if (to == null) {
                            return;
                        }
                        if (result == null) {
                            ready = true;
                            to.a(v.this);
                        } else {
                            to.a(v.this, result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Whether the ad has loaded and can be shown.
     */
    public boolean y() {
        return ready;
    }

    /**
     * The ad was seen.
     */
    public void b() {
        if (listener != null) {
            listener.b(this);
        }
    }

    /**
     * The ad was tapped.
     */
    public void c() {
        if (listener != null) {
            listener.c(this);
        }
    }

    @Override
    public void onDestroy() {
        listener = null;
    }
}
