/*
 * Holds an immutable record of a remote playlist, its name, thumbnail URL, uploader and stream
 * count, all set once in the constructor and read through getters. It implements LocalItem so the
 * local lists can hold it next to their other item types.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.database.playlist.model;

import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.database.LocalItem;

/**
 * A saved playlist from a remote service.
 */
public class PlaylistRemoteEntity implements LocalItem {

    private final String name;
    private final String thumbnailUrl;
    private final String uploader;
    /**
     * The count is a long; code that formats it as a plural must narrow it to int.
     */
    private final long streamCount;

    public PlaylistRemoteEntity(String name, String thumbnailUrl, String uploader, long streamCount) {
        this.name = name;
        this.thumbnailUrl = thumbnailUrl;
        this.uploader = uploader;
        this.streamCount = streamCount;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getUploader() {
        return uploader;
    }

    public long getStreamCount() {
        return streamCount;
    }
}
