/*
 * Read-only footer content: text, left and right icons and a text color, all strings, plus a
 * deeplink. ScoreBoardCard uses this type for both its cta and its footer.
 */
package co.valmera.app.data.model.dalriria;

import co.valmera.app.data.model.common.deeplink.DeeplinkModel;

public class FooterCard {
    private String text;
    private String rightIcon;
    private String textColor;
    private String leftIcon;
    private DeeplinkModel deeplink;

    public String getText() {
        return text;
    }

    public String getRightIcon() {
        return rightIcon;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getLeftIcon() {
        return leftIcon;
    }

    public DeeplinkModel getDeeplink() {
        return deeplink;
    }
}
