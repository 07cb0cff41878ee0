/*
 * Class info block: title, an enrolled-students message, a date kept as a String, an EmblemModel,
 * and a list of LiveInfo items, each with title, text and icon.
 */
package co.valmera.app.data.model.liveClasses;

import co.valmera.app.data.model.wellenia.EmblemModel;
import java.util.ArrayList;

public class LiveClassInfoDataModel {
    private String classTitle;
    private String studentsEnrolledMessage;
    private String date;
    private EmblemModel emblem;
    private ArrayList<LiveInfo> liveInfo;

    public String getClassTitle() {
        return classTitle;
    }

    public String getStudentsEnrolledMessage() {
        return studentsEnrolledMessage;
    }

    public String getDate() {
        return date;
    }

    public EmblemModel getEmblem() {
        return emblem;
    }

    public ArrayList<LiveInfo> getLiveInfo() {
        return liveInfo;
    }
}
