package co.valmera.app.data.model.jwplayer;

public class HelpVideoData {
    private String url;
    private String buttonText;
    /** Where the video shows, e.g. STORE_BOTTOM or STORE_CENTER. */
    private String type;

    public String getUrl() {
        return url;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getType() {
        return type;
    }
}
