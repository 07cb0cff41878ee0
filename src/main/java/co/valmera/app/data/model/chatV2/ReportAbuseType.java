/*
 * One report reason: an integer id and the text shown for it.
 */
package co.valmera.app.data.model.chatV2;

public class ReportAbuseType {
    private Integer id;
    private String text;

    public Integer getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
