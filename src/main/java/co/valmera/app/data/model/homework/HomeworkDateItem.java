/*
 * One row of a homework list: id, topic, tutor name, a status to show with its colour, and two
 * Long times.
 */
package co.valmera.app.data.model.homework;

public class HomeworkDateItem {
    private Integer id;
    private String topic;
    private String tutorName;
    private String statusToShow;
    private String statusColor;
    private Long submissionDate;
    private Long sortByDateLong;
    /**
     * A primitive boolean, so a missing value reads as false, while every boxed field above reads
     * as null.
     */
    private boolean isOnlyHeader;

    public Integer getId() {
        return id;
    }

    public String getTopic() {
        return topic;
    }

    public String getTutorName() {
        return tutorName;
    }

    public String getStatusToShow() {
        return statusToShow;
    }

    public String getStatusColor() {
        return statusColor;
    }

    /**
     * submissionDate and sortByDateLong are separate fields, so sorting by one leaves the other
     * untouched.
     */
    public Long getSubmissionDate() {
        return submissionDate;
    }

    public Long getSortByDateLong() {
        return sortByDateLong;
    }

    public boolean isOnlyHeader() {
        return isOnlyHeader;
    }
}
