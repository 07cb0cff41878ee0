package co.valmera.app.data.model.chatV2;

public class ReportAbuseType {
    private String text;

    public String getText() {
        return text;
    }
}
