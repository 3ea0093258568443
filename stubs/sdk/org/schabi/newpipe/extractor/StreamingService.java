// Small working replacement for NewPipe's StreamingService: only its name.
package org.schabi.newpipe.extractor;

/**
 * Keeps only a name; NewPipe's real class is abstract, with extractors.
 */
public class StreamingService {

    private final ServiceInfo serviceInfo;

    public StreamingService(String name) {
        serviceInfo = new ServiceInfo(name);
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public static class ServiceInfo {
        private final String name;

        public ServiceInfo(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
