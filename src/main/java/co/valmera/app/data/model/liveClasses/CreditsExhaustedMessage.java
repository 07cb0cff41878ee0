/*
 * Title, text, message and button text plus a rechargeCta CTAModel, made Parcelable so the whole
 * set can travel in an Intent or Bundle.
 */
package co.valmera.app.data.model.liveClasses;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;
import co.valmera.app.data.model.wellenia.CTAModel;

public class CreditsExhaustedMessage implements Parcelable {
    private String title;
    private String text;
    private String message;
    private String buttonText;
    private CTAModel rechargeCta;

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object, rechargeCta included, goes through GsonParcel.write.
        GsonParcel.write(dest, this);
    }

    /**
     * Built by GsonParcel.creator for this class, so reading mirrors writeToParcel; change both
     * together.
     */
    public static final Creator<CreditsExhaustedMessage> CREATOR = GsonParcel.creator(CreditsExhaustedMessage.class);

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getMessage() {
        return message;
    }

    public String getButtonText() {
        return buttonText;
    }

    public CTAModel getRechargeCta() {
        return rechargeCta;
    }
}
