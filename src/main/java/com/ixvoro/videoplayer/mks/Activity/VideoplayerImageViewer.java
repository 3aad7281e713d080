/*
 * Shows a swipeable pager of status images: onCreate reads the serialized item list and the start
 * position from the launching intent, gives the list to the pager adapter, then jumps to that
 * position.
 */
package com.ixvoro.videoplayer.mks.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.ixvoro.videoplayer.mks.Adapter.VideoplayerAdapterCustomPager;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerAllPojo;
import com.ixvoro.videoplayer.mks.R;

import java.util.ArrayList;

/**
 * Pages through the status images, opened at the one tapped.
 */
public class VideoplayerImageViewer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        // The cast is unchecked, so the sender must put an ArrayList of VideoPlayerAllPojo under
        // "itemList".
        ArrayList<VideoPlayerAllPojo> itemList = (ArrayList<VideoPlayerAllPojo>) getIntent().getSerializableExtra("itemList");
        ViewPager viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(new VideoplayerAdapterCustomPager(this, itemList));
        // The adapter is set first so the pager has pages to move to; a missing "pos" extra opens
        // the first page.
        viewpager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }
}
