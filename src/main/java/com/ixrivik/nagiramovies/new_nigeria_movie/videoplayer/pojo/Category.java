/*
 * Holds one category's id, name and thumbnail as strings, filled by Gson from the backend JSON by
 * matching field names; it has only getters.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo;

/**
 * A video category, read by Gson.
 */
public class Category {

    private String categoryId;
    private String categoryName;
    private String categoryThumb;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryThumb() {
        return categoryThumb;
    }
}
