// Small working replacement for NewPipe's ServiceList: only the YouTube service.
package org.schabi.newpipe.extractor;

public final class ServiceList {

    public static final StreamingService YouTube = new StreamingService("YouTube");
}
