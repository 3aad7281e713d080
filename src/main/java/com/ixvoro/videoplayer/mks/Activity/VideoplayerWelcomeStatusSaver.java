/*
 * Gate in front of the status saver. The first-launch flag of VideoPlayerPrefManager decides
 * whether to show the welcome layout or go straight on, and pressing the start button clears that
 * flag. Both paths end in launchStatusSaver, which finishes this activity so that Back skips it.
 */
package com.ixvoro.videoplayer.mks.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixvoro.videoplayer.mks.Model.VideoPlayerPrefManager;
import com.ixvoro.videoplayer.mks.R;

/**
 * Welcome page shown before the status saver until its button has been pressed once.
 */
public class VideoplayerWelcomeStatusSaver extends AppCompatActivity {
    VideoPlayerPrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new VideoPlayerPrefManager(this);
        // Returns before setContentView, so a returning user never sees the welcome layout.
        if (!prefManager.isFirstTimeLaunch()) {
            launchStatusSaver();
            return;
        }
        setContentView(R.layout.activity_welcome_status_saver);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before leaving, so the next launch takes the early path.
                prefManager.setFirstTimeLaunch(false);
                launchStatusSaver();
            }
        });
    }

    private void launchStatusSaver() {
        startActivity(new Intent(this, VideoplayerStatusSaver.class));
        finish();
    }
}
