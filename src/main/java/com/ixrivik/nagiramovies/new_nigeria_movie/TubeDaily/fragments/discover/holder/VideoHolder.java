/*
 * Holds the views of one video row: the thumbnail, duration, title, round uploader image,
 * extra-info text and more-options button. ButterKnife binds them when the holder is constructed.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.fragments.discover.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A list_video_item row; ButterKnife fills the fields.
 */
public class VideoHolder extends RecyclerView.ViewHolder {

    /**
     * The fields stay non-private so the ButterKnife binder can assign them.
     */
    ImageView thumbnails;
    TextView duration;
    TextView title;
    CircleImageView itemUploaderThumbnailView;
    TextView additionalInfo;
    ImageButton btnMoreOptions;

    public VideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
