package co.valmera.app.data.model.bundlerecommendation;

/**
 * Text plus three colour strings for a label; the strings are returned as received and their
 * format is not checked here.
 */
public class Label {
    private String text;
    private String color;
    private String bgColor;
    private String bgTriangleColor;

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgTriangleColor() {
        return bgTriangleColor;
    }
}
