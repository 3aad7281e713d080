/*
 * Value holder for the media-store fields of one video. It implements Serializable so lists of it
 * can travel as intent extras between activities. Aside from the transient thumbnail, every field
 * is a primitive or a String, so everything else survives that trip. The class has accessors only;
 * the thumbnail has a getter but no setter here.
 */
package com.ixvoro.videoplayer.mks.Model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One video of the media store, handed between screens as an intent extra.
 */
public class VideoPlayerMediaFile implements Serializable {
    private int id;
    /**
     * A long, unlike duration, so byte counts above Integer.MAX_VALUE fit; the tests' 1536-byte
     * files show as 1.5 KB.
     */
    private long size;
    /**
     * Milliseconds, as the tests feed it: 65000 is listed as 01:05.
     */
    private int duration;
    private String fileName;
    private String path;
    private String folderPath;
    private String folderName;
    private int resumePosition;
    // A Bitmap is not serializable, so it stays behind when the file is put in an intent.
    private transient Bitmap thumbnailBitmap;

    public void setId(int id) {
        this.id = id;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getResumePosition() {
        return resumePosition;
    }

    public void setResumePosition(int resumePosition) {
        this.resumePosition = resumePosition;
    }

    /**
     * Null after the object has been deserialized from an intent, because the field is transient.
     */
    public Bitmap getThumbnailBitmap() {
        return thumbnailBitmap;
    }
}
