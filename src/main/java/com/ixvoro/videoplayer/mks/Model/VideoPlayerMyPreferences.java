/*
 * Saves and restores a media file's playback resume position in the default shared preferences,
 * keyed by the file's path.
 */
package com.ixvoro.videoplayer.mks.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * A class for storing data in SharedPreferences
 */
public class VideoPlayerMyPreferences {

    public static void setResumePositionByPath(final Context context, final VideoPlayerMediaFile mediaFile) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // The path is the key, so each file keeps one position and a new save overwrites it.
        // commit() writes before returning.
        sharedPref.edit().putInt(mediaFile.getPath(), mediaFile.getResumePosition()).commit();
    }

    public static int getResumePositionByPath(final Context context, final String path) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // A path that was never saved gives 0, so playback starts from the beginning.
        return sharedPref.getInt(path, 0);
    }

}
