/*
 * Loads an image URL into an ImageView through a Glide request scoped to the given context.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    public static void loadThumbnail(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
