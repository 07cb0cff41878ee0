/*
 * One info line with title, text and an icon string; any of the three may be null.
 */
package co.valmera.app.data.model.liveClasses;

public class LiveInfo {
    private String title;
    private String text;
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }
}
