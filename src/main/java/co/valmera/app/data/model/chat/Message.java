/*
 * Holds one chat message (text, a messageType Integer and an attachment URL, all settable) as a
 * Parcelable written and read through GsonParcel.
 */
package co.valmera.app.data.model.chat;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;

public class Message implements Parcelable {
    private String message;
    /**
     * messageType is an Integer and may be null; unboxing it then throws NullPointerException, and
     * its values are not named here.
     */
    private Integer messageType;
    private String attachmentUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(dest, this);
    }

    /**
     * CREATOR must stay public static final and named CREATOR, as Android's Parcelable contract
     * looks it up by that name when reading a parcel.
     */
    public static final Creator<Message> CREATOR = GsonParcel.creator(Message.class);

    public String getMessage() {
        return message;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }
}
