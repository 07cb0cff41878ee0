// Stand-in for the 100ms live video SDK (not served on Maven Central): only the members the app calls.
package live.hms.video.sdk.models.role;

public class HMSRole {
    private final String name;

    public HMSRole(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
