/*
 * A read-only width and height pair that size objects expose for comparison.
 */
package com.ixvoro.videoplayer.mks.Model;

public interface VideoPlayerISize {

    int width();

    int height();
}
