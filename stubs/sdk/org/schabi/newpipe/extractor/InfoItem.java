// Small working replacement for NewPipe's InfoItem: a named item with a URL and thumbnail.
package org.schabi.newpipe.extractor;

public class InfoItem {

    private final String url;
    private final String name;
    private String thumbnailUrl;

    public InfoItem(int serviceId, String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
