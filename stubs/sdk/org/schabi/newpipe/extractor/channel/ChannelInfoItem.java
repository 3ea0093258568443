// Small working replacement for NewPipe's ChannelInfoItem; counts are -1 until set (unknown).
package org.schabi.newpipe.extractor.channel;

import org.schabi.newpipe.extractor.InfoItem;

public class ChannelInfoItem extends InfoItem {

    private String description;
    private long streamCount = -1;
    private long subscriberCount = -1;

    /**
     * The service id is dropped here, unlike NewPipe, whose items keep it for getServiceId.
     */
    public ChannelInfoItem(int serviceId, String url, String name) {
        super(serviceId, url, name);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getStreamCount() {
        return streamCount;
    }

    public void setStreamCount(long streamCount) {
        this.streamCount = streamCount;
    }

    public long getSubscriberCount() {
        return subscriberCount;
    }

    public void setSubscriberCount(long subscriberCount) {
        this.subscriberCount = subscriberCount;
    }
}
