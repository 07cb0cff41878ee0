/*
 * Holds heading text, sub-heading text and a message icon string, read-only once built, as carried
 * inside CallbackRequestResponse.
 */
package co.valmera.app.data.model.callnhelp;

public class CallbackRequestData {
    private String headingText;
    private String subHeadingText;
    private String messageIcon;

    public String getHeadingText() {
        return headingText;
    }

    public String getSubHeadingText() {
        return subHeadingText;
    }

    public String getMessageIcon() {
        return messageIcon;
    }
}
