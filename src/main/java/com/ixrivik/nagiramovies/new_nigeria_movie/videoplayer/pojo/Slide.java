/*
 * Holds one home-slider entry: caption, image URL, type, video URL and video type, an external URL
 * and the sliderSponserContainsUrl value, all strings filled by Gson by field name. A key absent
 * from the JSON stays null.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo;

/**
 * One slide of the home slider, read by Gson.
 */
public class Slide {

    private String sliderCaption;
    private String sliderImageUrl;
    /**
     * The type values stay strings, so whatever chooses a slide's behavior compares text.
     */
    private String sliderType;
    private String sliderVideoUrl;
    private String sliderVideoType;
    private String sliderExternalUrl;
    private String sliderSponserContainsUrl;

    public String getSliderCaption() {
        return sliderCaption;
    }

    public String getSliderImageUrl() {
        return sliderImageUrl;
    }

    public String getSliderType() {
        return sliderType;
    }

    public String getSliderVideoUrl() {
        return sliderVideoUrl;
    }

    public String getSliderVideoType() {
        return sliderVideoType;
    }

    public String getSliderExternalUrl() {
        return sliderExternalUrl;
    }

    public String getSliderSponserContainsUrl() {
        return sliderSponserContainsUrl;
    }
}
