package co.valmera.app.data.model.liveClasses;

public class LiveSessionResponse {
    private String title;

    public String getTitle() {
        return title;
    }
}
