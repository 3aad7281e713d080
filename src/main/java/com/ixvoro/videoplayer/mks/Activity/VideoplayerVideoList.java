/*
 * Lists the videos of one folder passed in the launching intent, titled with the folder name.
 * onCreate rebuilds the static videofilelist, inserting a null before every eighth video. It then
 * binds that list to a new adapter kept in the static field. Other code reaches the list and
 * adapter of the most recently created screen through these fields.
 */
package com.ixvoro.videoplayer.mks.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixvoro.videoplayer.mks.Adapter.VideoPlayerAdapterVideoList;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerMediaFile;
import com.ixvoro.videoplayer.mks.R;

import java.util.ArrayList;

/**
 * The videos of one folder, with an ad slot before each block of eight.
 */
public class VideoplayerVideoList extends AppCompatActivity {
    /**
     * The list shown, null entries being ad slots; the adapter's menu handlers edit it by position.
     */
    public static ArrayList<VideoPlayerMediaFile> videofilelist = new ArrayList<>();
    /**
     * Replaced on each onCreate, so it holds only the adapter of the latest screen.
     */
    public static VideoPlayerAdapterVideoList adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        setTitle(getIntent().getStringExtra("foldername"));

        // The "foldersitems" extra must be present, since files.size() is called on it right away.
        ArrayList<VideoPlayerMediaFile> files = (ArrayList<VideoPlayerMediaFile>) getIntent().getSerializableExtra("foldersitems");
        // A fresh list, so entries from a previous screen do not carry over.
        videofilelist = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            // A null goes before indices 0, 8, 16 and so on. For 10 videos the list is null, v0 to
            // v7, null, v8, v9, which is 12 entries. An empty folder gives an empty list.
            if (i % 8 == 0) {
                videofilelist.add(null);
            }
            videofilelist.add(files.get(i));
        }

        RecyclerView listview_video = findViewById(R.id.listview_video);
        listview_video.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoPlayerAdapterVideoList(this, videofilelist);
        listview_video.setAdapter(adapter);
    }
}
