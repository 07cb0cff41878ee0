/*
 * An immutable event pairing two strings, a stream key and a CDN URL, both fixed when it is built;
 * a null is stored and returned as given.
 */
package co.valmera.app.ui.meltedor.events;

public class ClassStartedEvent extends BaseSocketEvent {
    private final String streamKey;
    private final String cdnUrl;

    public ClassStartedEvent(String streamKey, String cdnUrl) {
        this.streamKey = streamKey;
        this.cdnUrl = cdnUrl;
    }

    public String getStreamKey() {
        return streamKey;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }
}
