/*
 * Shows status files in a RecyclerView. Each row loads the item's file path through Glide and
 * shows a video marker over it unless the path ends in ".jpg". The adapter keeps the caller's list
 * by reference. setData swaps in a new list and redraws every row, and getItemCount reads
 * whichever list is current. Tapping a thumbnail starts VideoplayerStatusSaverPlayer with the
 * tapped item under the "videopath" extra.
 */
package com.ixvoro.videoplayer.mks.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvoro.videoplayer.mks.Activity.VideoplayerStatusSaverPlayer;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerAllPojo;
import com.ixvoro.videoplayer.mks.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class VideoPlayerAdapterVideo extends RecyclerView.Adapter<VideoPlayerAdapterVideo.ItemViewHolder> {
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear after a
     * notify call; it may be null, which getItemCount treats as empty.
     */
    private ArrayList<VideoPlayerAllPojo> itemList;
    private Context context;
    boolean isDeleteVisible;

    /**
     * The RecyclerView argument is not kept.
     */
    public VideoPlayerAdapterVideo(Context context, ArrayList<VideoPlayerAllPojo> arrayList, RecyclerView recyclerView, boolean isDeleteVisible) {
        this.context = context;
        this.itemList = arrayList;
        this.isDeleteVisible = isDeleteVisible;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_single_image_item, viewGroup, false));
    }

    public void setData(ArrayList<VideoPlayerAllPojo> arrayList) {
        this.itemList = null;
        this.itemList = arrayList;
        // notifyDataSetChanged rebinds every visible row, since the adapter is not told which
        // items changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        // The item is final so the click listener below can capture it; a row therefore opens the
        // item it was bound to until it is rebound.
        final VideoPlayerAllPojo videoPlayerAllPojo = this.itemList.get(position);
        // The match is case-sensitive, so a name ending in ".JPG" or ".png" still shows the video
        // marker.
        if (videoPlayerAllPojo.getStatus_name().endsWith(".jpg")) {
            itemViewHolder.imgVideoView.setVisibility(View.GONE);
        } else {
            itemViewHolder.imgVideoView.setVisibility(View.VISIBLE);
        }
        // The same path drives both the marker check above and this image load, which reads a
        // file: URI built from it.
        Glide.with(this.context).load(Uri.fromFile(new File(videoPlayerAllPojo.getStatus_name()))).into(itemViewHolder.ivVideo);
        itemViewHolder.ivVideo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(VideoPlayerAdapterVideo.this.context, VideoplayerStatusSaverPlayer.class);
                intent.putExtra("videopath", videoPlayerAllPojo);
                // NEW_TASK lets startActivity run from a Context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                VideoPlayerAdapterVideo.this.context.startActivity(intent);
            }
        });
    }

    public int getItemCount() {
        if (this.itemList != null) {
            return this.itemList.size();
        }
        return 0;
    }

    /**
     * Looks up the three row views once, when the holder is created, so binding only sets values
     * on them.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public CardView cvItem;
        public ImageView ivVideo;
        public ImageView imgVideoView;

        public ItemViewHolder(View view) {
            super(view);
            this.cvItem = (CardView) view.findViewById(R.id.cvItem);
            this.ivVideo = (ImageView) view.findViewById(R.id.vfriends_videos);
            this.imgVideoView = (ImageView) view.findViewById(R.id.img_video_view);
        }
    }
}
