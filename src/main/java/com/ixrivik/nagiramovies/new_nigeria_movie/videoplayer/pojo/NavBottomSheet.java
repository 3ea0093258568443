package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo;

/**
 * One row of the menu list: the title it shows. The adapter acts on the row position only.
 */
public class NavBottomSheet {

    private final String title;

    public NavBottomSheet(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
