package co.valmera.app.data.model.drawer;

public class DrawerOptionsModel {
    private String displayName;
    private String drawerIconUrl;
    private Integer drawerActionHighlight;

    public String getDisplayName() {
        return displayName;
    }

    public String getDrawerIconUrl() {
        return drawerIconUrl;
    }

    public Integer getDrawerActionHighlight() {
        return drawerActionHighlight;
    }
}
