/*
 * Report form content: a header text, a header description and the list of ReportAbuseType options
 * a user can pick from.
 */
package co.valmera.app.data.model.chatV2;

import java.util.ArrayList;

public class ReportChatModel {
    private String headerText;
    private String headerDescription;
    private ArrayList<ReportAbuseType> options;

    public String getHeaderText() {
        return headerText;
    }

    public String getHeaderDescription() {
        return headerDescription;
    }

    public ArrayList<ReportAbuseType> getOptions() {
        return options;
    }
}
