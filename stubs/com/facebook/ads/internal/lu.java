/*
 * Stand-in for an internal class of the Facebook Audience Network SDK, an ad service these
 * machines lack: only what br.java reads and calls.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends a tracking URL, with its parameters added to the query, off the main thread.
 */
public class lu extends AsyncTask<String, Void, Void> {
    private final Map<String, String> parameters;

    public lu(Context context, Map<String, String> parameters) {
        this.parameters = parameters;
    }

    @Override
    protected Void doInBackground(String... urls) {
        for (String url : urls) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            if (parameters != null) {
                for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                    builder.appendQueryParameter(parameter.getKey(), parameter.getValue());
                }
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
                connection.getResponseCode();
                connection.disconnect();
            } catch (IOException e) {
                Log.w("lu", "tracking failed: " + url, e);
            }
        }
        return null;
    }
}
