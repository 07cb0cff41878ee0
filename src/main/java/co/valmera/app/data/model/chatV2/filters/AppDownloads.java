/*
 * A named section holding a list of UserType entries.
 */
package co.valmera.app.data.model.chatV2.filters;

import java.util.ArrayList;

public class AppDownloads {
    private String sectionName;
    private ArrayList<UserType> appDownloadsList;

    public String getSectionName() {
        return sectionName;
    }

    public ArrayList<UserType> getAppDownloadsList() {
        return appDownloadsList;
    }

    /**
     * Returns true for a null list as well as an empty one, so callers need no separate null
     * check.
     */
    public boolean isEmpty() {
        return appDownloadsList == null || appDownloadsList.isEmpty();
    }
}
