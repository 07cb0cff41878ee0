/*
 * Models an item with a Snippet (title, live broadcast status, thumbnails) and ContentDetails
 * (duration). These are nested static classes, so parsing builds a matching tree of objects.
 * Getters return whatever was filled in, and any level may be null.
 */
package co.valmera.app.data.model.resources;

import com.google.gson.annotations.SerializedName;

public class YoutubeItem {
    private YoutubeItem.Snippet snippet;
    private YoutubeItem.ContentDetails contentDetails;

    /**
     * Holds a single constant whose value is "live". getLiveBroadcastContent returns a String, so
     * a comparison must use value, not the enum constant itself.
     */
    public enum LIVE_VIDEO_OPTIONS {
        LIVE("live");
        public final String value;
        LIVE_VIDEO_OPTIONS(String value) {
            this.value = value;
        }
    }

    public YoutubeItem.Snippet getSnippet() {
        return snippet;
    }

    public YoutubeItem.ContentDetails getContentDetails() {
        return contentDetails;
    }

    public static class Snippet {
        private String title;
        private String liveBroadcastContent;
        private YoutubeItem.Thumbnails thumbnails;

        public String getTitle() {
            return title;
        }

        public String getLiveBroadcastContent() {
            return liveBroadcastContent;
        }

        public YoutubeItem.Thumbnails getThumbnails() {
            return thumbnails;
        }
    }

    public static class Thumbnails {
        /**
         * Only the key "medium" is mapped, into mediumVal; Gson ignores other keys in the
         * thumbnails object.
         */
        @SerializedName("medium")
        private YoutubeItem.Thumbnail mediumVal;

        public YoutubeItem.Thumbnail getMediumVal() {
            return mediumVal;
        }
    }

    public static class Thumbnail {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class ContentDetails {
        private String duration;

        public String getDuration() {
            return duration;
        }

        /**
         * duration is the only field in this file with a setter, so it can be replaced after
         * parsing while everything else stays read-only.
         */
        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
