/*
 * Holds one video's text fields from the backend, filled by Gson by field name. Views, length and
 * date-time stay strings, so a caller that needs numbers or dates must parse them. Favorites
 * writes these objects back to JSON and tells entries apart only by videoUrl.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo;

/**
 * A video as the backend sends it; Gson fills the fields by name.
 */
public class Video {

    private String videoTitle;
    private String videoDescription;
    private String videoUrl;
    private String videoType;
    private String videoThumb;
    private String videoDateTime;
    /**
     * A string, not a number; a missing key leaves it null.
     */
    private String videoViews;
    private String videoLength;
    private String categoryId;
    private String categoryName;

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getVideoDateTime() {
        return videoDateTime;
    }

    public String getVideoViews() {
        return videoViews;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
