package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.local;

import android.content.Context;

/**
 * Gives the item holders the context they inflate and load images with.
 */
public class LocalItemBuilder {

    private final Context context;

    public LocalItemBuilder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
