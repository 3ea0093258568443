/*
 * Stores one string under a key in the preference file named after the app package; apply writes
 * it asynchronously, so the call returns at once.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.util;

import android.content.Context;

public class SharedPrefsHelper {

    public static void setStringPrefs(Context context, String key, String value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
