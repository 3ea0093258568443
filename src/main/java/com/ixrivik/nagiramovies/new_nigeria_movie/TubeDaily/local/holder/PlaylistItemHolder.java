/*
 * Inflates the shared list_playlist_item row and looks up its thumbnail, title, stream-count and
 * uploader views for subclasses to fill. The base updateFromItem does nothing, so a row built from
 * this class alone keeps the layout's default content.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.local.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.nagiramovies.new_nigeria_movie.R;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.database.LocalItem;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.local.LocalItemBuilder;

import java.text.DateFormat;

/**
 * A playlist row; subclasses fill the views for their own item type.
 */
public class PlaylistItemHolder extends RecyclerView.ViewHolder {

    public final ImageView itemThumbnailView;
    public final TextView itemTitleView;
    public final TextView itemStreamCountView;
    public final TextView itemUploaderView;

    /**
     * The builder only supplies the context used for inflation; the row is created unattached so
     * RecyclerView can attach it.
     */
    public PlaylistItemHolder(LocalItemBuilder infoItemBuilder, ViewGroup parent) {
        super(LayoutInflater.from(infoItemBuilder.getContext()).inflate(R.layout.list_playlist_item, parent, false));
        itemThumbnailView = itemView.findViewById(R.id.itemThumbnailView);
        itemTitleView = itemView.findViewById(R.id.itemTitleView);
        itemStreamCountView = itemView.findViewById(R.id.itemStreamCountView);
        itemUploaderView = itemView.findViewById(R.id.itemUploaderView);
    }

    /**
     * Subclasses override this to cast localItem to their own type and fill the views; here
     * dateFormat goes unused.
     */
    public void updateFromItem(final LocalItem localItem, final DateFormat dateFormat) {
    }
}
