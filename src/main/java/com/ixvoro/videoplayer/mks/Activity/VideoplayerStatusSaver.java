/*
 * Screen for saved status files. The images of the status directory fill a three-column grid, and
 * a VideoPlayerFragmentVideos added into fl_videos shows the videos. getStatuses is the shared
 * scanner: this activity calls it with ".jpg" and the fragment calls it with ".mp4". Each list is
 * read from the directory at the moment its view is created.
 */
package com.ixvoro.videoplayer.mks.Activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixvoro.videoplayer.mks.Adapter.VideoplayerAdapterImage;
import com.ixvoro.videoplayer.mks.Fragment.VideoPlayerFragmentVideos;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerAllPojo;
import com.ixvoro.videoplayer.mks.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The WhatsApp statuses kept on the device: the images in a grid, the videos in
 * VideoPlayerFragmentVideos.
 */
public class VideoplayerStatusSaver extends AppCompatActivity {

    /**
     * The status files whose names end with the given extension, in name order.
     */
    public static ArrayList<VideoPlayerAllPojo> getStatuses(String extension) {
        // Returns an empty list, never null, when the directory is missing or unreadable, because
        // listFiles then gives null.
        ArrayList<VideoPlayerAllPojo> statuses = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles();
        if (files != null) {
            // File compares by path, so within this one directory entries come in file-name order;
            // for example, a.jpg comes before b.jpg.
            Arrays.sort(files);
            for (File file : files) {
                // The suffix test is case-sensitive, so "x.JPG" does not match ".jpg".
                if (file.getName().endsWith(extension)) {
                    VideoPlayerAllPojo status = new VideoPlayerAllPojo();
                    // Stores the full path rather than just the name, so a viewer can open the
                    // file from it directly.
                    status.setStatus_name(file.getPath());
                    statuses.add(status);
                }
            }
        }
        return statuses;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_saver);

        RecyclerView rv_images = findViewById(R.id.rv_images);
        rv_images.setLayoutManager(new GridLayoutManager(this, 3));
        // Images are scanned once, here on creation, so new statuses appear only after the
        // activity is created again.
        rv_images.setAdapter(new VideoplayerAdapterImage(this, getStatuses(".jpg"), rv_images, false));

        // After recreation the fragment manager restores the videos fragment itself; adding it
        // again would stack a second one in fl_videos.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_videos, new VideoPlayerFragmentVideos()).commit();
        }
    }
}
