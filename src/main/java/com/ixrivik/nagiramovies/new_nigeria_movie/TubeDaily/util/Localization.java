package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.util;

import android.content.Context;

import com.ixrivik.nagiramovies.new_nigeria_movie.R;

public class Localization {

    /**
     * "N videos" in the device language, from the videos plural.
     */
    public static String localizeStreamCount(Context context, long count) {
        return context.getResources().getQuantityString(R.plurals.videos, (int) count, count);
    }
}
