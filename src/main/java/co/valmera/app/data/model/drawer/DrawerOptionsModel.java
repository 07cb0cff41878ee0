/*
 * Carries one drawer entry's label, icon URL, highlight value and deeplink behind getters only; no
 * setters exist, so this class's methods never write the fields.
 */
package co.valmera.app.data.model.drawer;

import co.valmera.app.data.model.common.deeplink.DeeplinkModel;

/** A drawer option of the organisation; a tap opens its deeplink. */
public class DrawerOptionsModel {
    private String displayName;
    private String drawerIconUrl;
    /**
     * Boxed, so it stays null until set; unbox only after a null check.
     */
    private Integer drawerActionHighlight;
    private DeeplinkModel deeplink;

    public DeeplinkModel getDeeplink() {
        return deeplink;
    }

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
