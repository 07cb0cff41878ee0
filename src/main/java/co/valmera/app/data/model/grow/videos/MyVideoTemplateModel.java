/*
 * Describes one generated video: id, status, title, video and thumbnail URLs, share text and
 * category type, each read-only with no setter.
 */
package co.valmera.app.data.model.grow.videos;

public class MyVideoTemplateModel {
    private Integer videoId;
    /**
     * Boxed Integer, so null when unset; compare values rather than unboxing directly.
     */
    private Integer status;
    private String videoTitle;
    private String videoUrl;
    private String thumbnailUrl;
    private String shareText;
    private String categoryType;

    public Integer getVideoId() {
        return videoId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public String getCategoryType() {
        return categoryType;
    }
}
