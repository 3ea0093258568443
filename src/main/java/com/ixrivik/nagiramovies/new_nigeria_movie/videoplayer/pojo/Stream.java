/*
 * Holds one stream's title, streamSolgan, type, link, thumbnail and status as strings filled by
 * Gson by field name. A field missing from the JSON stays null, which is what getStreamStatus
 * returns when the status is absent.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo;

/**
 * A live stream from the backend; streamStatus only comes with getSettings.
 */
public class Stream {

    private String streamTitle;
    private String streamSolgan;
    private String streamType;
    private String streamLink;
    private String streamThumb;
    private String streamStatus;

    public String getStreamTitle() {
        return streamTitle;
    }

    public String getStreamSolgan() {
        return streamSolgan;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getStreamLink() {
        return streamLink;
    }

    public String getStreamThumb() {
        return streamThumb;
    }

    public String getStreamStatus() {
        return streamStatus;
    }
}
