/*
 * Pages through a list of items, showing each item's file in an ImageView loaded by Glide.
 * instantiateItem inflates a page, adds it to the container and returns its root view as the page
 * key. isViewFromObject matches pages by that identity, and destroyItem removes the same view. The
 * matrix, point, distance and mode fields, with spacing and midPoint, are two-finger gesture
 * helpers; the adapter holds one set of them, shared by all pages.
 */
package com.ixvoro.videoplayer.mks.Adapter;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvoro.videoplayer.mks.Model.VideoPlayerAllPojo;
import com.ixvoro.videoplayer.mks.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class VideoplayerAdapterCustomPager extends PagerAdapter {
    static final int DRAG = 1;
    private static final float MAX_ZOOM = 1.0f;
    private static final float MIN_ZOOM = 1.0f;
    static final int NONE = 0;
    private static final String TAG = "Touch";
    static final int ZOOM = 2;
    Context context;
    float oldDist = 1.0f;
    PointF start = new PointF();
    List<VideoPlayerAllPojo> images;
    LayoutInflater layoutInflater;
    Matrix matrix = new Matrix();
    /**
     * Holds NONE, DRAG or ZOOM and starts at NONE.
     */
    int mode = NONE;
    PointF mid = new PointF();
    Matrix savedMatrix = new Matrix();

    public VideoplayerAdapterCustomPager(Context context, List<VideoPlayerAllPojo> images) {
        this.context = context;
        this.images = images;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.images.size();
    }

    public boolean isViewFromObject(View view, Object obj) {
        // The cast requires the page layout's root to be a LinearLayout; pages are compared by
        // identity, not by content.
        return view == ((LinearLayout) obj);
    }

    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View inflate = this.layoutInflater.inflate(R.layout.layout_single_discreate_item, viewGroup, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.imageview);
        VideoPlayerAllPojo videoPlayerAllPojo = this.images.get(position);
        viewGroup.addView(inflate);
        Glide.with(inflate.getContext()).load(Uri.fromFile(new File(videoPlayerAllPojo.getStatus_name()))).into(imageView);
        return inflate;
    }

    /**
     * Returns the squared distance between the first two pointers, with no square root: pointers
     * at (0,0) and (3,4) give 25, not 5. The event must carry at least two pointers.
     */
    private float spacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (x * x) + (y * y);
    }

    /**
     * Stores in pointF the average of the first two pointers; for (0,0) and (3,4) that is (1.5,
     * 2).
     */
    private void midPoint(PointF pointF, MotionEvent motionEvent) {
        pointF.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
    }

    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((LinearLayout) obj);
    }
}
