package co.valmera.app.data.model.chatV2;

public class BottomSheetOption {
    private String text;
    private Integer icon;

    public String getText() {
        return text;
    }

    public Integer getIcon() {
        return icon;
    }
}
