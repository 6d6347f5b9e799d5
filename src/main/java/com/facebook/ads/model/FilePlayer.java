package com.facebook.ads.model;

import com.facebook.m.network.model.Movix;

import java.io.Serializable;

/**
 * A playable file of a movie: its URL and its resolution, such as "720p".
 */
public class FilePlayer implements Serializable {
    private final Movix movix;
    private final String url;
    private final String resolution;

    public FilePlayer(Movix movix, String url, String resolution) {
        this.movix = movix;
        this.url = url;
        this.resolution = resolution;
    }

    public Movix getMovix() {
        return movix;
    }

    public String getUrl() {
        return url;
    }

    public String getResolution() {
        return resolution;
    }
}
