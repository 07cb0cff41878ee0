package co.valmera.app.data.model.jwplayer;

public class HelpVideoData {
    private String url;
    private String buttonText;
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
