// Stand-in for the 100ms live video SDK (not served on Maven Central): only the members the app calls.
package live.hms.video.sdk;

import live.hms.video.error.HMSException;

public interface HMSSessionMetadataListener {
    void onError(HMSException error);

    void onSuccess(String metadata);
}
