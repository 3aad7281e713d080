/*
 * Stand-in for the Facebook Audience Network SDK, an ad service these machines lack: only the
 * members the project calls. It serves one plain ad of its own.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Where the ad's icon goes; the stand-in's ad has none, so the view shows its own background.
 */
public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
