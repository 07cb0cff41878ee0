// Stand-in for the 100ms live video SDK (not served on Maven Central): only the members the app calls.
package live.hms.video.media.tracks;

public class HMSTrack {
    private boolean mute;

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
