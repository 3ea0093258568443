/*
 * Stores the favourite list as one JSON string in the "favorites" preference file and rewrites it
 * whole on each change. A read turns the string into a Video array. Adding appends to a fresh
 * read; removing rebuilds the list without entries whose URL equals the given one. Both then save
 * through a single apply.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.utils;

import android.content.Context;

import com.ixrivik.nagiramovies.new_nigeria_movie.videoplayer.pojo.Video;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Favourite videos kept on the device as a Gson JSON array. Entries are matched by video URL.
 */
public class Favorites {

    private static final String PREFS = "favorites";
    private static final String KEY = "favorite_videos";

    public static Video[] getFavorites(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        // When nothing has been saved yet, an empty array is returned instead of null.
        if (json == null)
            return new Video[0];
        return new Gson().fromJson(json, Video[].class);
    }

    public static void addToFavorite(Context context, Video video) {
        List<Video> favorites = new ArrayList<>(Arrays.asList(getFavorites(context)));
        // Appends without looking for an existing entry: adding one URL twice stores two entries,
        // and a single remove deletes both.
        favorites.add(video);
        save(context, favorites);
    }

    public static void removeFromFavorite(Context context, Video video) {
        List<Video> favorites = new ArrayList<>();
        for (Video favorite : getFavorites(context)) {
            // Keeps every entry whose URL differs, so all entries with a matching URL are dropped.
            if (!favorite.getVideoUrl().equals(video.getVideoUrl()))
                favorites.add(favorite);
        }
        save(context, favorites);
    }

    private static void save(Context context, List<Video> favorites) {
        // apply writes asynchronously, but later reads in this process already see the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, new Gson().toJson(favorites)).apply();
    }
}
