package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.info_list;

import android.content.Context;

/**
 * Gives the item holders the context they inflate and load images with.
 */
public class InfoItemBuilder {

    private final Context context;

    public InfoItemBuilder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
