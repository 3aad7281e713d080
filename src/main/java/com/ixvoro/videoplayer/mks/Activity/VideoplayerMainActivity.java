/*
 * Launcher screen that hosts the home fragment in the content view and asks to read media. On a
 * fresh start it adds a new VideoPlayerFragmentHome. After recreation it looks up the fragment the
 * manager restored, so home always points at the attached instance. If the first entry of
 * PERMISSIONS is not granted, the whole set is requested, and a granted answer makes the fragment
 * load its folders again.
 */
package com.ixvoro.videoplayer.mks.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.ixvoro.videoplayer.mks.Fragment.VideoPlayerFragmentHome;

/**
 * The launcher: shows the video folders of VideoPlayerFragmentHome under the action bar.
 */
public class VideoplayerMainActivity extends AppCompatActivity {
    // Android 13 split storage reading into media permissions.
    static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= 33
            ? new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Kept so the permission callback can reach the fragment; both branches of onCreate set it.
     */
    VideoPlayerFragmentHome home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only after recreation, when the fragment manager has already
        // restored the fragment; adding it again would stack a second copy over the first.
        if (savedInstanceState == null) {
            home = new VideoPlayerFragmentHome();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commit();
        } else {
            home = (VideoPlayerFragmentHome) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        // Only the first permission is checked, for example READ_MEDIA_VIDEO from SDK 33 on.
        // Request code 1 is not checked in the result handler.
        if (ContextCompat.checkSelfPermission(this, PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The folders load before the answer, so they load again once reading is allowed.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only grantResults[0] decides, and an empty array, as when the request is cancelled,
            // skips the reload.
            home.setVideo();
        }
    }
}
