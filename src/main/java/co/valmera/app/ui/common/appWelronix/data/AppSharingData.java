/*
 * Holds the content of a shareable card: texts and colors, a main image, share text fields, a
 * TemplateData, three Emblem button styles and analytics data. writeToParcel and CREATOR both hand
 * the whole object to GsonParcel, so the nested types are parceled through it rather than through
 * code of their own. Only shareMessage and analyticsEventData have setters; every other field is
 * set only reflectively, because the class has no constructor that takes values.
 */
package co.valmera.app.ui.common.appWelronix.data;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;

public class AppSharingData implements Parcelable {
    private String id;
    private String title;
    private String description;
    private String textColor;
    private String mainImageUrl;
    /**
     * The size is boxed, so it is null when absent, and callers unboxing it check for null first.
     */
    private Float mainImageSize;
    private String shareText;
    private String shareTemplate;
    private String shareMessage;
    private TemplateData templateData;
    private Emblem whatsAppEmblem;
    private Emblem downloadEmblem;
    private Emblem shareEmblem;
    private AnalyticsEventData analyticsEventData;

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One call writes the whole object, nested objects included, and CREATOR reads it back as
        // AppSharingData through the same helper.
        GsonParcel.write(dest, this);
    }

    public static final Creator<AppSharingData> CREATOR = GsonParcel.creator(AppSharingData.class);

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public Float getMainImageSize() {
        return mainImageSize;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareTemplate() {
        return shareTemplate;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    /**
     * A message set here goes with the object the next time it is parceled.
     */
    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public TemplateData getTemplateData() {
        return templateData;
    }

    public Emblem getWhatsAppEmblem() {
        return whatsAppEmblem;
    }

    public Emblem getDownloadEmblem() {
        return downloadEmblem;
    }

    public Emblem getShareEmblem() {
        return shareEmblem;
    }

    public AnalyticsEventData getAnalyticsEventData() {
        return analyticsEventData;
    }

    /**
     * The analytics data can be attached after the object is built and is parceled along with the
     * rest.
     */
    public void setAnalyticsEventData(AnalyticsEventData analyticsEventData) {
        this.analyticsEventData = analyticsEventData;
    }

    /**
     * One button style, with label text, text, background and stroke colors, and an icon URL; it
     * has no setters, so its values stay as received.
     */
    public static class Emblem {
        private String text;
        private String textColor;
        private String iconUrl;
        private String backgroundColor;
        private String strokeColor;

        public String getText() {
            return text;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getStrokeColor() {
            return strokeColor;
        }
    }
}
