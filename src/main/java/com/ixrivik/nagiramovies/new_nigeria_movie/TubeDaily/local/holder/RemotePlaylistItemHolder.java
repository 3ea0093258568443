/*
 * Fills one list row for a saved remote playlist. It first lets the parent holder update the row,
 * then returns early unless the item is a PlaylistRemoteEntity. Otherwise it writes the name, a
 * localized stream count, an uploader label and a thumbnail into the inherited views.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.local.holder;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.App;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.database.LocalItem;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.database.playlist.model.PlaylistRemoteEntity;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.local.LocalItemBuilder;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.util.GlideUtils;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.util.Localization;

import java.text.DateFormat;

import org.schabi.newpipe.extractor.ServiceList;

public class RemotePlaylistItemHolder extends PlaylistItemHolder {

    public RemotePlaylistItemHolder(final LocalItemBuilder infoItemBuilder, final ViewGroup parent) {
        super(infoItemBuilder, parent);
    }

    @Override
    public void updateFromItem(final LocalItem localItem, final DateFormat dateFormat) {
        // The parent runs first, so the values set below are written last and replace anything it
        // put in the same views.
        super.updateFromItem(localItem, dateFormat);

        // Items of any other type keep only what the parent wrote.
        if (!(localItem instanceof PlaylistRemoteEntity)) {
            return;
        }

        final PlaylistRemoteEntity item = (PlaylistRemoteEntity) localItem;

        itemTitleView.setText(item.getName());
        itemStreamCountView.setText(Localization
                .localizeStreamCount(itemStreamCountView.getContext(), item.getStreamCount()));

        // TextUtils.isEmpty is true for both null and "", so either case shows the YouTube service
        // name in place of an uploader.
        if (!TextUtils.isEmpty(item.getUploader())) {
            itemUploaderView.setText(item.getUploader());
        } else {
            itemUploaderView.setText(ServiceList.YouTube.getServiceInfo().getName());
        }

        // The thumbnail is loaded with the application context rather than the row view's context.
        GlideUtils.loadThumbnail(App.getAppContext(), itemThumbnailView, item.getThumbnailUrl());
    }
}
