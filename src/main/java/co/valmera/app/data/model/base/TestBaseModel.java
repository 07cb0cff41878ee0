/*
 * Describes one test scheduled for a batch. It holds identifiers and names, type codes, and start,
 * end and result times kept as strings. It also holds SMS and result options, the ids selected or
 * unselected, an attempt deeplink, and subject, chapter and topic filters. The object parcels
 * itself as one Gson JSON string and can be shallow-copied with clone.
 */
package co.valmera.app.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import java.util.ArrayList;

public class TestBaseModel implements Parcelable, Cloneable {
    private Integer batchTestId;
    private Integer batchId;
    private String batchCode;
    private String testName;
    private String tutorName;
    private Integer testType;
    private Integer onlineTestType;
    private Integer testDateType;
    /**
     * Long, unlike the other numeric fields; null when unset.
     */
    private Long numberOfAttempts;
    private String startTime;
    private String endTime;
    private String resultTime;
    private Integer resultCheck;
    private Integer resultSMS;
    /**
     * A primitive boolean, so it reads false when never set or absent from parcelled JSON, while
     * peerEnabledForOrg can be null.
     */
    private boolean sendSMS;
    private Integer isAllSelected;
    private Integer isAttempted;
    private Boolean peerEnabledForOrg;
    /**
     * selectedIds and unselectedIds are two separate lists, each null until set.
     */
    private ArrayList<Integer> selectedIds;
    private ArrayList<Integer> unselectedIds;
    /**
     * The nested DeeplinkModel travels inside the same JSON when parcelled; it has a getter but no
     * setter.
     */
    private DeeplinkModel attemptDeeplink;
    private Integer subjectId;
    private ArrayList<Integer> chapterIds;
    private ArrayList<Integer> topicIds;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field into the JSON string under its field name, including getter-only ones
        // such as tutorName, isAttempted and peerEnabledForOrg.
        GsonParcel.write(dest, this);
    }

    /**
     * Rebuilds the object from that string with Gson; Integer and list fields written as null come
     * back null.
     */
    public static final Creator<TestBaseModel> CREATOR = GsonParcel.creator(TestBaseModel.class);

    public Integer getBatchTestId() {
        return batchTestId;
    }

    public void setBatchTestId(Integer batchTestId) {
        this.batchTestId = batchTestId;
    }

    public Integer getBatchId() {
        return batchId;
    }

    public void setBatchId(Integer batchId) {
        this.batchId = batchId;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getTutorName() {
        return tutorName;
    }

    public Integer getTestType() {
        return testType;
    }

    public void setTestType(Integer testType) {
        this.testType = testType;
    }

    public Integer getOnlineTestType() {
        return onlineTestType;
    }

    public void setOnlineTestType(Integer onlineTestType) {
        this.onlineTestType = onlineTestType;
    }

    public Integer getTestDateType() {
        return testDateType;
    }

    public void setTestDateType(Integer testDateType) {
        this.testDateType = testDateType;
    }

    public Long getNumberOfAttempts() {
        return numberOfAttempts;
    }

    public void setNumberOfAttempts(Long numberOfAttempts) {
        this.numberOfAttempts = numberOfAttempts;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getResultTime() {
        return resultTime;
    }

    public void setResultTime(String resultTime) {
        this.resultTime = resultTime;
    }

    public Integer getResultCheck() {
        return resultCheck;
    }

    public void setResultCheck(Integer resultCheck) {
        this.resultCheck = resultCheck;
    }

    public Integer getResultSMS() {
        return resultSMS;
    }

    public void setResultSMS(Integer resultSMS) {
        this.resultSMS = resultSMS;
    }

    public boolean getSendSMS() {
        return sendSMS;
    }

    public void setSendSMS(boolean sendSMS) {
        this.sendSMS = sendSMS;
    }

    public Integer getIsAllSelected() {
        return isAllSelected;
    }

    public void setIsAllSelected(Integer isAllSelected) {
        this.isAllSelected = isAllSelected;
    }

    public Integer getIsAttempted() {
        return isAttempted;
    }

    /**
     * A boxed Boolean, so unboxing it while absent throws NullPointerException.
     */
    public Boolean getPeerEnabledForOrg() {
        return peerEnabledForOrg;
    }

    public ArrayList<Integer> getSelectedIds() {
        return selectedIds;
    }

    public void setSelectedIds(ArrayList<Integer> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public ArrayList<Integer> getUnselectedIds() {
        return unselectedIds;
    }

    public void setUnselectedIds(ArrayList<Integer> unselectedIds) {
        this.unselectedIds = unselectedIds;
    }

    public DeeplinkModel getAttemptDeeplink() {
        return attemptDeeplink;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public ArrayList<Integer> getChapterIds() {
        return chapterIds;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this object.
     */
    public void setChapterIds(ArrayList<Integer> chapterIds) {
        this.chapterIds = chapterIds;
    }

    public ArrayList<Integer> getTopicIds() {
        return topicIds;
    }

    public void setTopicIds(ArrayList<Integer> topicIds) {
        this.topicIds = topicIds;
    }

    /**
     * Object.clone copies fields shallowly: the clone shares selectedIds, unselectedIds,
     * chapterIds, topicIds and attemptDeeplink with the original, so mutating a list on one
     * changes the other; assign new lists to keep them apart.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Constants in declaration order, with ordinals 0 to 2; the class keeps testDateType as an
     * Integer and converts nothing to this enum.
     */
    public static enum TestDateType {
        UpComing, OnGoing, Completed;
    }
}
