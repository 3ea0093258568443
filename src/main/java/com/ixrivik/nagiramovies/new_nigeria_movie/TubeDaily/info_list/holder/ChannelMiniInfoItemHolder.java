/*
 * Inflates a row layout chosen by the caller and shows one channel from the NewPipe extractor in
 * it: the name, a thumbnail loaded through Glide and a subscriber-count line. An InfoItem that is
 * not a channel is ignored, and the row keeps what it showed before.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.info_list.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.nagiramovies.new_nigeria_movie.R;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.info_list.InfoItemBuilder;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.util.GlideUtils;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.channel.ChannelInfoItem;

public class ChannelMiniInfoItemHolder extends RecyclerView.ViewHolder {

    protected final InfoItemBuilder itemBuilder;
    public final ImageView itemThumbnailView;
    public final TextView itemTitleView;
    public final TextView itemAdditionalDetails;

    /**
     * layoutId must contain itemThumbnailView, itemTitleView and itemAdditionalDetails, otherwise
     * these fields are null. Inflating with attachToRoot false leaves attaching the row to
     * RecyclerView.
     */
    public ChannelMiniInfoItemHolder(InfoItemBuilder infoItemBuilder, int layoutId, ViewGroup parent) {
        super(LayoutInflater.from(infoItemBuilder.getContext()).inflate(layoutId, parent, false));
        itemBuilder = infoItemBuilder;
        itemThumbnailView = itemView.findViewById(R.id.itemThumbnailView);
        itemTitleView = itemView.findViewById(R.id.itemTitleView);
        itemAdditionalDetails = itemView.findViewById(R.id.itemAdditionalDetails);
    }

    public void updateFromItem(final InfoItem infoItem) {
        // A recycled row given a non-channel item keeps its earlier content rather than being
        // cleared.
        if (!(infoItem instanceof ChannelInfoItem)) return;
        final ChannelInfoItem item = (ChannelInfoItem) infoItem;

        itemTitleView.setText(item.getName());
        GlideUtils.loadThumbnail(itemBuilder.getContext(), itemThumbnailView, item.getThumbnailUrl());
        itemAdditionalDetails.setText(getDetailLine(item));
    }

    /**
     * "N subscribers", or "" when the count is unknown (negative).
     */
    protected String getDetailLine(final ChannelInfoItem item) {
        // Example: a count of 1200 gives "1200 subscribers"; 0 still gives "0 subscribers". This
        // method is protected, so a subclass can show a different line.
        if (item.getSubscriberCount() >= 0)
            return item.getSubscriberCount() + " subscribers";
        return "";
    }
}
