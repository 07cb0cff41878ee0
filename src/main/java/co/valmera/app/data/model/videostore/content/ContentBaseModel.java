/*
 * Describes one piece of course content through public mutable fields. These cover media and URLs,
 * playback position and limits, sampling, lock and download flags, display labels, test attempts
 * and scores, and the folder counts of videos, files and tests.
 */
package co.valmera.app.data.model.videostore.content;

import java.io.Serializable;

import co.valmera.app.data.model.videostore.course.Label;

/**
 * Serializable requires every non-transient field to be serializable too. Label and
 * ContentFolderResourceModel both implement it, so writing an instance does not throw
 * NotSerializableException.
 */
public class ContentBaseModel implements Serializable {
    public Integer id;
    public Integer courseId;
    public Integer type;
    public String name;
    public String description;
    public String url;
    public Integer host;
    public String format;
    public String thumbnailUrl;
    public String watermarkUrl;
    public String vidKey;
    public String videoType;
    public String courseName;
    public String duration;
    /**
     * Duration is held twice, as the string duration and as durationInMiliSecond. Nothing in this
     * class keeps the two in step.
     */
    public Long durationInMiliSecond;
    public Long lastSeek;
    public Long expiryDate;
    public Integer status;
    public Integer securedDownloads;
    public Integer isAllowOutSideAppPdfDownload;
    public Integer isDownloadable;
    public Integer isDeletable;
    public Integer isLockedForStudent;
    public Integer locked;
    public Integer courseLiveVideos;
    public Integer isAgora;
    public Integer sourceType;
    public Integer isSamplingEnabled;
    /**
     * samplingDuration is a primitive long, so it defaults to 0 and can never be null, unlike the
     * boxed isSamplingEnabled beside it.
     */
    public long samplingDuration;
    public String scheduledMessage;
    public String actionType;
    public String createdAt;
    public String createdByText;
    public Label tag;
    public Label emblem;
    public Label emblem2;
    public Label emblem3;
    public Label emblemTrial;
    public String thresholdText;
    public String thresholdColor;
    public Integer videoMaxCount;
    public Long videoMaxDuration;
    public Integer videoCountAvailable;
    public Long videoDurationAvailable;
    public String videoCountKey;
    public String videoCountColor;
    public String videoDurationKey;
    public String videoDurationColor;
    public Integer testId;
    public Integer typeOfTest;
    public Integer isTestNative;
    public String testUrl;
    public String solutionUrl;
    public String cmsAccessToken;
    public Integer totalAttempts;
    public Integer numberOfAttemptsRemaining;
    public Double scoredMarks;
    public Double maxMarks;
    public ContentFolderResourceModel contentFolderResourceModel;

    /**
     * Counts default to 0 because they are primitive ints. GetCourseUpdatesModel and
     * CourseDetailModel reuse this type for their resource counts.
     */
    public static class ContentFolderResourceModel implements Serializable {
        public int videos;
        public int files;
        public int tests;
    }
}
