/*
 * Holds one stored content record as public mutable fields, nearly all boxed or String types so
 * that any of them can be null when never set. The only constructor fills thirteen fields.
 * Everything else is filled afterwards through setters or by writing the public fields directly.
 * Getters and setters read and write their field without checks or conversion. The class is
 * Serializable, so a whole item can pass through Java serialization, but the transient Download
 * reference is dropped on that path.
 */
package app.content.dao;

import com.google.android.exoplayer2.offline.Download;

import java.io.Serializable;

public class ContentItem implements Serializable {

    public String key;
    public String url;
    public String description;
    /**
     * Filled by the constructor from its contentServiceType argument; setType and getType read and
     * write this same field.
     */
    public Integer type;
    public String category;
    public String subtitle;
    public Integer sortOrder;
    public String subject;
    public Long createdAt;
    public String appId;
    public Long lastAccessed;
    public Integer downloadStatus;
    /**
     * Neither the constructor nor any setter writes this field, so getItemStatus returns null
     * unless code assigns the public field directly; the constructor's itemStatus argument goes to
     * lessonCount instead.
     */
    public Integer itemStatus;
    public String path;
    public Long startTime;
    public Long endTime;
    public Integer contentId;
    /**
     * ContentRepository.insertItem checks this for exactly 1 and on a match overwrites
     * encryptionType with 2 before inserting; null, 0 or any other value leaves encryptionType as
     * the caller set it.
     */
    public Integer encrypted;
    public Integer encryptionType;
    public String manifestUrl;
    public String licenseUrl;
    /**
     * Transient, so Java serialization skips it: a deserialized copy always has null here even
     * when the original held a Download. It is also null after construction until setDownload
     * runs, so every reader must handle null.
     */
    public transient Download download = null;
    /**
     * A primitive long, unlike the boxed fields around it, so it starts at 0 rather than null, and
     * getBytesDownloaded can never return null or throw on unboxing.
     */
    public long bytesDownloaded;

    public Integer progress;

    public String errorMessage;

    public String thumbnailUrl;

    public String title;

    public String fileName;

    public Long expiryDate;

    public Integer numOfflineDuration;
    public Integer numOfflineViews;
    public String courseName;
    public Long updatedAt;
    public Integer quality;
    public Integer offlineViewCount;
    public Integer host;
    public String contentType;
    public String localPath;
    /**
     * Only the constructor writes this, from its itemStatus parameter; with no setter,
     * getLessonCount returns that value, or null if null was passed.
     */
    public Integer lessonCount;
    public Long lastSeek;


    public String getSubtitle() {
        return subtitle;
    }

    public Integer getType() {
        return type;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public String getCategory() {
        return category;
    }

    public Integer getDownloadStatus() {
        return downloadStatus;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getSubject() {
        return subject;
    }

    public Integer getProgress() {
        return progress;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public void setManifestUrl(String newUrl) {
        this.manifestUrl = newUrl;
    }

    public void setDownload(Download download) {
        this.download = download;
    }

    public void setBytesDownloaded(long bytesDownloaded) {
        this.bytesDownloaded = bytesDownloaded;
    }

    public void setEncryptionType(Integer encryptionType) {
        this.encryptionType = encryptionType;
    }

    public void setLastAccessed(Long lastAccessed) {
        this.lastAccessed = lastAccessed;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public void setNumOfflineDuration(Integer numOfflineDuration) {
        this.numOfflineDuration = numOfflineDuration;
    }

    public void setNumOfflineViews(Integer numOfflineViews) {
        this.numOfflineViews = numOfflineViews;
    }

    public void setEncrypted(Integer encrypted) {
        this.encrypted = encrypted;
    }

    public void setOfflineViewCount(Integer offlineViewCount) {
        this.offlineViewCount = offlineViewCount;
    }

    public void setQuality(Integer quality) {
        this.quality = quality;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setExpiryDate(Long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDownloadStatus(Integer downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getPath() {
        return path;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public Integer getLessonCount() {
        return lessonCount;
    }

    public void setHost(Integer host) {
        this.host = host;
    }

    /**
     * Copies its arguments into thirteen fields and leaves every other field at its default: null
     * for boxed and String fields, 0 for bytesDownloaded. For example, an item built here and
     * inserted at once has null encrypted and null encryptionType, so ContentRepository.insertItem
     * skips its rewrite and stores encryptionType as null.
     */
    public ContentItem(String key, String url, String description, Integer contentServiceType, String category, String subtitle, Integer sortOrder, String subject, Long createdAt, String appId, Long lastAccessed, Integer itemStatus, Long updatedAt) {
        this.type = contentServiceType;
        this.category = category;
        this.subject = subject;
        this.description = description;
        this.createdAt = createdAt;
        this.appId = appId;
        this.lastAccessed = lastAccessed;
        this.key = key;
        this.url = url;
        this.subtitle = subtitle;
        this.sortOrder = sortOrder;
        // The itemStatus argument (the num_offline_view column, which insertion writes from lessonCount) is
        // stored as lessonCount, the views that the offline sync sends.
        this.lessonCount = itemStatus;
        this.updatedAt = updatedAt;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    /**
     * The only accessor for appId; with no setter, the field can change after construction only by
     * direct assignment.
     */
    public String getApp() {
        return appId;
    }

    public String getManifestUrl() {
        return manifestUrl;
    }


    public long getBytesDownloaded() {
        return bytesDownloaded;
    }

    public Integer getEncrypted() {
        return encrypted;
    }

    public Integer getEncryptionType() {
        return encryptionType;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public Long getLastAccessed() {
        return lastAccessed;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Integer getContentId() {
        return contentId;
    }

    public String getKey() {
        return key;
    }

    public Integer getNumOfflineDuration() {
        return numOfflineDuration;
    }

    public Integer getNumOfflineViews() {
        return numOfflineViews;
    }

    public Integer getOfflineViewCount() {
        return offlineViewCount;
    }

    public Integer getQuality() {
        return quality;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public Long getExpiryDate() {
        return expiryDate;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }

    public String getCourseName() {
        return courseName;
    }

    public Integer getItemStatus() {
        return itemStatus;
    }

}
