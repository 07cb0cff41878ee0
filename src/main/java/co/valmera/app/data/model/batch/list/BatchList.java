/*
 * Describes one batch as a Parcelable: its identity, course and subject names, student counts,
 * people, timetable, announcements, scoreboard summary and two live-class cards of the same
 * LiveCard shape. The whole object, nested lists and cards included, is written and read through
 * GsonParcel, paired in writeToParcel and CREATOR. Most fields are read-only; batchCode,
 * batchStudyMaterialUrl and the isSelected flag can be changed, and every getter hands back the
 * stored object itself rather than a copy.
 */
package co.valmera.app.data.model.batch.list;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.batch.overview.Timing;
import co.valmera.app.data.model.batch.settings.BatchOwner;
import co.valmera.app.data.model.dalriria.ScoreBoardSummary;
import co.valmera.app.data.model.liveClasses.CreditsExhaustedMessage;
import co.valmera.app.data.model.notices.history.NoticeHistory;
import co.valmera.app.data.model.wellenia.CTAModel;
import co.valmera.app.data.model.wellenia.EmblemModel;
import java.util.ArrayList;

public class BatchList implements Parcelable {
    private Integer batchId;
    private String batchCode;
    private String name;
    private String courseName;
    private Integer courseId;
    private String categoryName;
    private String subjectName;
    private String createdDate;
    private Integer ownerId;
    private String shareMessage;
    private String batchStudyMaterialUrl;
    /**
     * isArchive and the student counts below are Integer, so each may be null; check before
     * unboxing, since unboxing null throws NullPointerException.
     */
    private Integer isArchive;
    /**
     * isSelected is a primitive boolean, so it starts false and is never null, unlike the Integer
     * fields around it; it can be flipped through setIsSelected.
     */
    private boolean isSelected;
    private Integer presentStudents;
    private Integer absentStudents;
    private Integer currentStudentsCount;
    private Integer requestedStudentsCount;
    /**
     * The lists are returned as they are stored, so adding to or removing from a returned list
     * changes this batch, and any of them may be null when not set.
     */
    private ArrayList<NameId> subjects;
    private ArrayList<StudentBaseModel> students;
    private ArrayList<BatchOwner> faculties;
    private ArrayList<Timing> timings;
    private ArrayList<NoticeHistory> announcements;
    private ScoreBoardSummary scoreboardSummary;
    /**
     * liveCard and zoomLiveCard share the LiveCard type but are held and returned separately;
     * either may be null.
     */
    private LiveCard liveCard;
    private LiveCard zoomLiveCard;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(dest, this);
    }

    public static final Creator<BatchList> CREATOR = GsonParcel.creator(BatchList.class);

    public Integer getBatchId() {
        return batchId;
    }

    public String getBatchCode() {
        return batchCode;
    }

    /**
     * batchCode and batchStudyMaterialUrl can be replaced after creation, and the new values go
     * out with the rest of the object on the next writeToParcel.
     */
    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getName() {
        return name;
    }

    public String getCourseName() {
        return courseName;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public String getBatchStudyMaterialUrl() {
        return batchStudyMaterialUrl;
    }

    public void setBatchStudyMaterialUrl(String batchStudyMaterialUrl) {
        this.batchStudyMaterialUrl = batchStudyMaterialUrl;
    }

    public Integer getIsArchive() {
        return isArchive;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Integer getPresentStudents() {
        return presentStudents;
    }

    public Integer getAbsentStudents() {
        return absentStudents;
    }

    public Integer getCurrentStudentsCount() {
        return currentStudentsCount;
    }

    public Integer getRequestedStudentsCount() {
        return requestedStudentsCount;
    }

    public ArrayList<NameId> getSubjects() {
        return subjects;
    }

    public ArrayList<StudentBaseModel> getStudents() {
        return students;
    }

    public ArrayList<BatchOwner> getFaculties() {
        return faculties;
    }

    public ArrayList<Timing> getTimings() {
        return timings;
    }

    public ArrayList<NoticeHistory> getAnnouncements() {
        return announcements;
    }

    public ScoreBoardSummary getScoreboardSummary() {
        return scoreboardSummary;
    }

    public LiveCard getLiveCard() {
        return liveCard;
    }

    public LiveCard getZoomLiveCard() {
        return zoomLiveCard;
    }

    /**
     * LiveCard does not implement Parcelable itself; here it travels inside BatchList's parcel
     * through GsonParcel rather than in a parcel of its own. Its numeric fields are Integer and
     * may be null, and scheduledTime is a Long whose unit this class does not fix.
     */
    public static class LiveCard {
        private Integer liveSessionId;
        private Integer isAgora;
        private Integer isLiveClassEligible;
        private Integer canEdit;
        private Integer canDelete;
        private Integer canStartnew;
        private String imageUrl;
        private String text;
        private String text1;
        private String text2;
        private Long scheduledTime;
        private String eligibilityText;
        private Integer showRechargeButton;
        /**
         * cta, emblem, emblem2 and creditsExhaustedMessage are nested objects that stay null when
         * absent, so check each before use.
         */
        private CTAModel cta;
        private EmblemModel emblem;
        private EmblemModel emblem2;
        private CreditsExhaustedMessage creditsExhaustedMessage;

        public Integer getLiveSessionId() {
            return liveSessionId;
        }

        public Integer getIsAgora() {
            return isAgora;
        }

        public Integer getIsLiveClassEligible() {
            return isLiveClassEligible;
        }

        public Integer getCanEdit() {
            return canEdit;
        }

        public Integer getCanDelete() {
            return canDelete;
        }

        public Integer getCanStartnew() {
            return canStartnew;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getText() {
            return text;
        }

        public String getText1() {
            return text1;
        }

        public String getText2() {
            return text2;
        }

        public Long getScheduledTime() {
            return scheduledTime;
        }

        public String getEligibilityText() {
            return eligibilityText;
        }

        public Integer getShowRechargeButton() {
            return showRechargeButton;
        }

        public CTAModel getCta() {
            return cta;
        }

        public EmblemModel getEmblem() {
            return emblem;
        }

        public EmblemModel getEmblem2() {
            return emblem2;
        }

        public CreditsExhaustedMessage getCreditsExhaustedMessage() {
            return creditsExhaustedMessage;
        }
    }
}
