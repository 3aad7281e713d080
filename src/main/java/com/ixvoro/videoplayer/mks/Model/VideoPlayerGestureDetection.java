/*
 * Classifies flings into four swipe directions. The owner forwards each MotionEvent to
 * onTouchEvent, and the wrapped GestureDetector calls back onFling. onFling picks the dominant
 * axis, drops moves shorter or slower than 100 on that axis, and reports SWIPE_LEFT, SWIPE_RIGHT,
 * SWIPE_UP or SWIPE_DOWN to the listener. onStart is declared in the interface but never called
 * here.
 */
package com.ixvoro.videoplayer.mks.Model;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the touch events handed to onTouchEvent into swipes for a SimpleGestureListener.
 */
public class VideoPlayerGestureDetection extends GestureDetector.SimpleOnGestureListener {
    public static final int SWIPE_UP = 1;
    public static final int SWIPE_DOWN = 2;
    public static final int SWIPE_LEFT = 3;
    public static final int SWIPE_RIGHT = 4;
    /**
     * Distance in pixels and velocity in pixels per second, the units GestureDetector reports.
     */
    private static final int SWIPE_MIN_DISTANCE = 100;
    private static final int SWIPE_MIN_VELOCITY = 100;

    private final SimpleGestureListener listener;
    private final GestureDetector detector;

    public interface SimpleGestureListener {
        void onSwipe(int direction);

        void onStart(Boolean fling);
    }

    public VideoPlayerGestureDetection(SimpleGestureListener listener) {
        this.listener = listener;
        // This object is itself the listener that receives the detector's callbacks.
        detector = new GestureDetector(this);
    }

    public void onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // Ties count as vertical, so dx=50 with dy=-50 is judged on the y axis.
        boolean horizontal = Math.abs(dx) > Math.abs(dy);
        // Only the dominant axis is tested. For example, dx=-150, dy=20 and velocityX=-300 pass
        // and report SWIPE_LEFT, while dx=-80 is dropped however fast it is.
        if (horizontal ? Math.abs(dx) < SWIPE_MIN_DISTANCE || Math.abs(velocityX) < SWIPE_MIN_VELOCITY
                : Math.abs(dy) < SWIPE_MIN_DISTANCE || Math.abs(velocityY) < SWIPE_MIN_VELOCITY) {
            return false;
        }
        if (horizontal) {
            listener.onSwipe(dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
        } else {
            // Screen y grows downward, so a negative dy is an upward swipe.
            listener.onSwipe(dy < 0 ? SWIPE_UP : SWIPE_DOWN);
        }
        return true;
    }
}
