/*
 * Playback activity record: activity type, content and course ids, content and source types,
 * duration, last seek and an isSeekOnly flag. It is Serializable, so it can go through Java
 * serialization, for example as an Intent extra, and every field must stay serializable.
 */
package co.valmera.app.data.model.jwplayer;

import java.io.Serializable;

public class SubscriberData implements Serializable {
    private String activityType;
    private Integer contentId;
    private Integer contentType;
    private Integer courseId;
    private Long duration;
    private Long lastSeek;
    private Integer sourceType;
    /**
     * A primitive, so it defaults to false, while the other fields are boxed and default to null.
     */
    private boolean isSeekOnly;

    public String getActivityType() {
        return activityType;
    }

    public Integer getContentId() {
        return contentId;
    }

    public Integer getContentType() {
        return contentType;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public Long getDuration() {
        return duration;
    }

    public Long getLastSeek() {
        return lastSeek;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public boolean isSeekOnly() {
        return isSeekOnly;
    }
}
