/*
 * Holds the thumbnail, title, uploader and duration views of one top-video row. The constructor
 * binds them with ButterKnife, so they are set as soon as the holder exists.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.fragments.discover.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A list_top_video_item row; ButterKnife fills the fields.
 */
public class TopVideoHolder extends RecyclerView.ViewHolder {

    /**
     * These fields are not private because ButterKnife's generated binder assigns them directly.
     */
    ImageView itemThumbnailView;
    TextView itemVideoTitleView;
    TextView itemUploaderView;
    TextView itemDurationView;

    public TopVideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
