package co.valmera.app.data.model.jwplayer;

import java.util.List;

public class JWSignatureData {
    private String url;
    private List<String> drmUrls;

    public String getUrl() {
        return url;
    }

    public List<String> getDrmUrls() {
        return drmUrls;
    }
}
