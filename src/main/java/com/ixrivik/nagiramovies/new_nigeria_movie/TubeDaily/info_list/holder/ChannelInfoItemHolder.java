/*
 * Shows a channel list row that adds a description and a video count to the mini channel holder it
 * extends. updateFromItem lets the parent fill the shared views first, then sets the description;
 * getDetailLine extends the parent's detail text with the localized stream count.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.info_list.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivik.nagiramovies.new_nigeria_movie.R;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.info_list.InfoItemBuilder;
import com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily.util.Localization;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.channel.ChannelInfoItem;

public class ChannelInfoItemHolder extends ChannelMiniInfoItemHolder {

    public final TextView itemChannelDescriptionView;


    public ChannelInfoItemHolder(InfoItemBuilder infoItemBuilder, ViewGroup parent) {
        super(infoItemBuilder, R.layout.list_channel_item, parent);
        // The description view comes from list_channel_item, the layout this constructor hands to
        // the parent.
        itemChannelDescriptionView = itemView.findViewById(R.id.itemChannelDescriptionView);
    }

    @Override
    public void updateFromItem(final InfoItem infoItem) {
        super.updateFromItem(infoItem);

        // Items of another type still get the parent's update but leave the description unchanged.
        if (!(infoItem instanceof ChannelInfoItem)) return;
        final ChannelInfoItem item = (ChannelInfoItem) infoItem;

        itemChannelDescriptionView.setText(item.getDescription());
    }

    @Override
    protected String getDetailLine(final ChannelInfoItem item) {
        String details = super.getDetailLine(item);

        // A negative count is skipped, leaving the parent's details as they are.
        if (item.getStreamCount() >= 0) {
            final String formattedVideos = Localization.localizeStreamCount(itemBuilder.getContext(), item.getStreamCount());
            // With parent details "A" and count text "B" the result is "A • B"; with empty details
            // it is just "B", so no leading separator appears.
            if (!details.isEmpty())
                details += " • " + formattedVideos;
            else
                details = formattedVideos;
        }
        return details;
    }
}
