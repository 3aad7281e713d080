/*
 * Shows status files from a list of paths as RecyclerView thumbnails loaded by Glide, showing a
 * video indicator on any item whose path does not end in ".jpg". Tapping a thumbnail opens
 * VideoplayerImageViewer with the whole list, the tapped position and the isDeleteVisible flag;
 * setData swaps in a new list and redraws.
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

import com.ixvoro.videoplayer.mks.Activity.VideoplayerImageViewer;
import com.ixvoro.videoplayer.mks.Model.VideoPlayerAllPojo;
import com.ixvoro.videoplayer.mks.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class VideoplayerAdapterImage extends RecyclerView.Adapter<VideoplayerAdapterImage.ItemViewHolder> {

    /**
     * Passed through unchanged to the viewer screen on each tap.
     */
    boolean isDeleteVisible;
    private ArrayList<VideoPlayerAllPojo> itemList;
    private Context context;

    public VideoplayerAdapterImage(Context context, ArrayList<VideoPlayerAllPojo> videoFragmentsList, final RecyclerView recyclerView, boolean isDeleteVisible) {
        this.context = context;
        itemList = videoFragmentsList;
        this.isDeleteVisible = isDeleteVisible;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_single_image_item, viewGroup, false));
    }

    /**
     * Replaces the list reference and redraws every row; passing null makes getItemCount report 0.
     */
    public void setData(ArrayList<VideoPlayerAllPojo> arraylist) {
        itemList = null;
        itemList = arraylist;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, final int i) {
        final VideoPlayerAllPojo item = itemList.get(i);

        String path = item.getStatus_name();
        // The check is case-sensitive, so "a.jpg" hides the video indicator while "a.JPG" or
        // "a.png" shows it.
        if (path.endsWith(".jpg")) {
            itemViewHolder.imgVideoView.setVisibility(View.GONE);
        } else {
            itemViewHolder.imgVideoView.setVisibility(View.VISIBLE);
        }
        // Glide loads the local file by URI as the thumbnail for either kind of item.
        Glide.with(context).load(Uri.fromFile(new File(item.getStatus_name()))).into(itemViewHolder.ivVideo);

        itemViewHolder.ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoplayerImageViewer.class);
                intent.putExtra("itemList", itemList);
                // i is the position at bind time and becomes the viewer's starting index.
                intent.putExtra("pos", i);
                intent.putExtra("isDeleteVisible", isDeleteVisible);
                // NEW_TASK lets startActivity work even when context is not an Activity; a failing
                // start is printed.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (itemList != null) {
            return itemList.size();
        } else {
            return 0;
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivVideo;
        public ImageView imgVideoView;
        public CardView cvItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            cvItem = (CardView) itemView.findViewById(R.id.cvItem);
            ivVideo = (ImageView) itemView.findViewById(R.id.vfriends_videos);
            imgVideoView = (ImageView) itemView.findViewById(R.id.img_video_view);
        }

    }
}
