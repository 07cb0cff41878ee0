// Stand-in for the 100ms live video SDK (not served on Maven Central): only the members the app calls.
package live.hms.video.sdk;

import live.hms.video.error.HMSException;
import live.hms.video.sdk.models.HMSMessage;

public interface HMSMessageResultListener {
    void onError(HMSException error);

    void onSuccess(HMSMessage hmsMessage);
}
