/*
 * Holds the app's settings as text fields, namely the name, tagline, contact, email, description,
 * social and website links, update type and an API key. Gson fills them from JSON keys that match
 * the field names. Nothing here checks the values, and a key missing from the JSON leaves its
 * getter returning null.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo;

/**
 * App settings from getSettings; the first entry is kept in Constant.SETTINGS.
 */
public class Setting {

    private String appName;
    private String appTagline;
    private String appContact;
    private String appEmail;
    private String appDescription;
    private String appFacebookLink;
    private String appTwitterLink;
    private String appYoutubeLink;
    private String appWebsiteLink;
    /**
     * Kept as a string; callers compare its text rather than a number.
     */
    private String appUpdateType;
    private String ytApiKey;

    public String getAppName() {
        return appName;
    }

    public String getAppTagline() {
        return appTagline;
    }

    public String getAppContact() {
        return appContact;
    }

    public String getAppEmail() {
        return appEmail;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppFacebookLink() {
        return appFacebookLink;
    }

    public String getAppTwitterLink() {
        return appTwitterLink;
    }

    public String getAppYoutubeLink() {
        return appYoutubeLink;
    }

    public String getAppWebsiteLink() {
        return appWebsiteLink;
    }

    public String getAppUpdateType() {
        return appUpdateType;
    }

    public String getYtApiKey() {
        return ytApiKey;
    }
}
