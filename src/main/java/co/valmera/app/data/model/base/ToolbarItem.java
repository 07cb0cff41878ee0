package co.valmera.app.data.model.base;

import co.valmera.app.data.model.common.deeplink.DeeplinkModel;

/** An icon the organisation puts on the home's toolbar and the deeplink a tap on it opens. */
public class ToolbarItem {
    private String iconUrl;
    private DeeplinkModel deeplink;

    public String getIconUrl() {
        return iconUrl;
    }

    public DeeplinkModel getDeeplink() {
        return deeplink;
    }
}
