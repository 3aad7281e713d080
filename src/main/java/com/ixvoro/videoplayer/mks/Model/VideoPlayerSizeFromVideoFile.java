/*
 * Reads a video's width, height and rotation once in the constructor through
 * MediaMetadataRetriever, then releases the retriever. It stores the displayed size, swapping the
 * sides for quarter-turn rotations. equals and hashCode delegate to
 * VideoPlayerSizeEqualsAndHashCode, so two sizes compare by their values.
 */
package com.ixvoro.videoplayer.mks.Model;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * The size a video file displays at, read from its metadata.
 */
public class VideoPlayerSizeFromVideoFile implements VideoPlayerISize {
    private final int width;
    private final int height;

    public VideoPlayerSizeFromVideoFile(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // setDataSource throws IllegalArgumentException for a path it cannot open, so construction
        // fails before any field is set.
        retriever.setDataSource(path);
        int w = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int h = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A video recorded on its side is stored with a rotation and shown turned.
        boolean turned = rotation == 90 || rotation == 270;
        // For example, a 1920x1080 stream with rotation 90 is reported as width 1080 and height
        // 1920, while rotation 180 keeps 1920x1080.
        width = turned ? h : w;
        height = turned ? w : h;
    }

    private static int parse(String value) {
        // A missing key counts as 0, so a file without a rotation entry is treated as unrotated;
        // non-numeric text would throw NumberFormatException.
        return value == null ? 0 : Integer.parseInt(value);
    }

    @Override
    public int width() {
        return width;
    }

    @Override
    public int height() {
        return height;
    }

    @Override
    public boolean equals(Object obj) {
        return VideoPlayerSizeEqualsAndHashCode.equals(this, obj);
    }

    @Override
    public int hashCode() {
        return VideoPlayerSizeEqualsAndHashCode.hashCode(this);
    }
}
