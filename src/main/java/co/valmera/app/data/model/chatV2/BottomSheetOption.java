/*
 * Holds one bottom sheet option: display text, an icon as a boxed Integer, and a deeplink to
 * follow.
 */
package co.valmera.app.data.model.chatV2;

import co.valmera.app.data.model.common.deeplink.DeeplinkModel;

public class BottomSheetOption {
    private String text;
    private Integer icon;
    private DeeplinkModel deeplink;

    public String getText() {
        return text;
    }

    public Integer getIcon() {
        return icon;
    }

    public DeeplinkModel getDeeplink() {
        return deeplink;
    }
}
