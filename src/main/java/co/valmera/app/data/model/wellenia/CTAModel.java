/*
 * Describes a button or link through public mutable fields, with an optional deeplink and an
 * optional credits prompt.
 */
package co.valmera.app.data.model.wellenia;

import co.valmera.app.data.model.common.deeplink.DeeplinkModel;

public class CTAModel {
    public String text;
    public String heading;
    public String color;
    public String bgColor;
    public String icon;
    public String type;
    /**
     * Boxed Integer, so null stays distinct from 0.
     */
    public Integer isExistingSession;
    public DeeplinkModel deeplink;
    public CTAModel.CreditsExhaustedPrompt creditsExhaustedPrompt;

    /**
     * Title, message and button text for one prompt.
     */
    public static class CreditsExhaustedPrompt {
        public String title;
        public String message;
        public String buttonText;
    }
}
