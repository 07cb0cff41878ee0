// Stand-in for the 100ms live video SDK (not served on Maven Central): only the members the app calls.
package live.hms.video.media.tracks;

public class HMSVideoTrack extends HMSTrack {
}
