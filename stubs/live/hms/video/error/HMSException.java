// Stand-in for the 100ms live video SDK (not served on Maven Central): only the members the app calls.
package live.hms.video.error;

public class HMSException extends Exception {
    private final String description;

    public HMSException(String description) {
        super(description);
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
