/*
 * Holds one poll option as read-only data: index, text, name, a Float percent, an Integer
 * percentInt and a selected flag.
 */
package co.valmera.app.data.model.meltedor;

/**
 * No constructor or setter assigns these fields, so they stay null, or false for selected, unless
 * something outside these methods fills them.
 */
public class OptionData {
    private String index;
    private String text;
    private String name;
    private Float percent;
    private Integer percentInt;
    private boolean selected;

    public String getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }

    public Float getPercent() {
        return percent;
    }

    public Integer getPercentInt() {
        return percentInt;
    }

    public boolean isSelected() {
        return selected;
    }
}
