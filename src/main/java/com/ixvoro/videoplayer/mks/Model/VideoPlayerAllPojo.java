package com.ixvoro.videoplayer.mks.Model;

import java.io.Serializable;

/**
 * One saved status file; status_name is its path.
 */
public class VideoPlayerAllPojo implements Serializable {
    private String status_name;

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }
}
