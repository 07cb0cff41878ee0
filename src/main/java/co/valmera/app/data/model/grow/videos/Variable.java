/*
 * Describes one text field of a template: title, prefilled text, HTML start and end tags,
 * character limits and an editable flag. Only preFilledText has a setter, so text changes are
 * written back onto this same object.
 */
package co.valmera.app.data.model.grow.videos;

public class Variable {
    private String fieldTitle;
    private String preFilledText;
    private String htmlStartTag;
    private String htmlEndTag;
    private Integer minCharacters;
    private Integer maxCharacters;
    /**
     * Boolean object, so it can be null as well as true or false.
     */
    private Boolean editable;

    public String getFieldTitle() {
        return fieldTitle;
    }

    public String getPreFilledText() {
        return preFilledText;
    }

    public void setPreFilledText(String preFilledText) {
        this.preFilledText = preFilledText;
    }

    public String getHtmlStartTag() {
        return htmlStartTag;
    }

    public String getHtmlEndTag() {
        return htmlEndTag;
    }

    public Integer getMinCharacters() {
        return minCharacters;
    }

    public Integer getMaxCharacters() {
        return maxCharacters;
    }

    public Boolean getEditable() {
        return editable;
    }
}
