package co.valmera.app.data.model.jwplayer;

public class HelpVideoData {
    private String url;
    private String buttonText;

    public String getUrl() {
        return url;
    }

    public String getButtonText() {
        return buttonText;
    }
}
