/*
 * Stand-in for the Facebook Audience Network SDK, an ad service these machines lack: only the
 * members the project calls. It serves one plain ad of its own.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeBannerAd ad, boolean expandable) {
        super(context);
        setText("AdChoices");
        setTextSize(10);
    }
}
