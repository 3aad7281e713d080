/*
 * An animation interpolator that rises to the end value and oscillates around it with decaying
 * swings.
 */
package com.ixvoro.videoplayer.mks.Model;

import android.view.animation.Interpolator;

public class VideoPlayerMyBounceInterpolator implements Interpolator {
    private double mAmplitude=1;
    private double mFrequency=10;

    public VideoPlayerMyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    public float getInterpolation(float time) {
        // The output is 1 - e^(-t/amplitude)·cos(frequency·t), which gives 0 at t=0 and settles
        // toward 1 as t grows.
        return (float) (-1 * Math.pow(Math.E, -time/  mAmplitude) * Math.cos(mFrequency * time) + 1);
    }
}
