/*
 * Fragment that shows status videos in a three-column grid. Each onCreateView rescans the status
 * directory for ".mp4" files through VideoplayerStatusSaver.getStatuses and replaces the static
 * videoslist before binding it. Code reading videoslist therefore sees the list of the last view
 * created.
 */
package com.ixvoro.videoplayer.mks.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvoro.videoplayer.mks.Activity.VideoplayerStatusSaver;
import com.ixvoro.videoplayer.mks.Adapter.VideoPlayerAdapterVideo;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerAllPojo;
import com.ixvoro.videoplayer.mks.R;

import java.util.ArrayList;

/**
 * The status videos in a grid; the status player plays through videoslist.
 */
public class VideoPlayerFragmentVideos extends Fragment {
    /**
     * Static so other screens can index the same list the grid shows; grid positions equal indices
     * here.
     */
    public static ArrayList<VideoPlayerAllPojo> videoslist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, hence the direct cast. attachToRoot is
        // false because the fragment manager attaches the returned view.
        RecyclerView rv_videos = (RecyclerView) inflater.inflate(R.layout.fragment_videos, container, false);
        videoslist = VideoplayerStatusSaver.getStatuses(".mp4");
        rv_videos.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_videos.setAdapter(new VideoPlayerAdapterVideo(getActivity(), videoslist, rv_videos, false));
        return rv_videos;
    }
}
