package com.ixvoro.videoplayer.mks.Model;

import android.content.Context;
import android.content.SharedPreferences;

public class VideoPlayerPrefManager {

	 // Shared Preferences
    SharedPreferences pref;
     
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
     
    // Context
    Context _context;
     
    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
     
    // Sharedpref file name
    private static final String PREF_NAME = "welcomestatussaver";
     
    // All Shared Preferences Keys
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
     
    // Constructor
    public VideoPlayerPrefManager(Context context){
        this._context = context;
        // Only this app reads the file.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is kept for the object's life and reused by every setter.
        editor = pref.edit();

    }
     
    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }
     
    public boolean isFirstTimeLaunch() {
        // Defaults to true, so the first launch counts until setFirstTimeLaunch(false) is
        // committed.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
