/*
 * Describes a file attached to a notice. It holds both its server-side identity (id, _id, url,
 * public_id, format) and its local upload state (localPath, pathUri, isUploaded, failureReason).
 * Parcelable is written by hand: writeToParcel writes twelve fields in a fixed order, the
 * protected Parcel constructor reads them back in that same order, and CREATOR ties the two
 * together.
 */
package co.valmera.app.data.model.notices.history;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Attachment implements Parcelable {
    private Integer id;
    private String _id;
    private String format;
    private String url;
    private String public_id;
    private String fileName;
    private String modifiedFileName;
    private String createdByName;
    private String localPath;
    private Uri pathUri;
    private int isUploaded;
    private String failureReason;

    /**
     * Leaves every object field null and isUploaded at 0.
     */
    public Attachment() {
    }

    /**
     * Sets only format, url, public_id and fileName; every other object field stays null, and
     * isUploaded stays 0.
     */
    public Attachment(String format, String url, String public_id, String fileName) {
        this.format = format;
        this.url = url;
        this.public_id = public_id;
        this.fileName = fileName;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field in
     * one method without the other shifts every later read and loads values into the wrong fields.
     * For example, swapping url and public_id in writeToParcel alone would put each into the
     * other's field.
     */
    protected Attachment(Parcel in) {
        // id is a boxed Integer, so it goes through readValue and writeValue, which keep a null id
        // null instead of forcing it to 0.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        _id = in.readString();
        format = in.readString();
        url = in.readString();
        public_id = in.readString();
        fileName = in.readString();
        modifiedFileName = in.readString();
        createdByName = in.readString();
        localPath = in.readString();
        // pathUri is read as a Parcelable with Uri's class loader, matching writeParcelable below;
        // a null Uri comes back as null.
        pathUri = in.readParcelable(Uri.class.getClassLoader());
        // isUploaded is a primitive int, so it cannot be null and reads back as whatever was
        // written, 0 by default.
        isUploaded = in.readInt();
        failureReason = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with the value, which readValue needs to rebuild either the
        // Integer or null.
        dest.writeValue(id);
        dest.writeString(_id);
        dest.writeString(format);
        dest.writeString(url);
        dest.writeString(public_id);
        dest.writeString(fileName);
        dest.writeString(modifiedFileName);
        dest.writeString(createdByName);
        dest.writeString(localPath);
        dest.writeParcelable(pathUri, flags);
        dest.writeInt(isUploaded);
        dest.writeString(failureReason);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild Attachment objects from
     * a Parcel; createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            // Allocates an array of the requested size with every slot null.
            return new Attachment[size];
        }
    };

    /**
     * Only id, url, fileName, modifiedFileName, localPath, pathUri, isUploaded and failureReason
     * have setters. _id, format, public_id and createdByName stay as set by a constructor or by
     * unparceling.
     */
    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String get_id() { return _id; }
    public String getFormat() { return format; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getPublic_id() { return public_id; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getModifiedFileName() { return modifiedFileName; }
    public void setModifiedFileName(String modifiedFileName) { this.modifiedFileName = modifiedFileName; }
    public String getCreatedByName() { return createdByName; }
    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
    public Uri getPathUri() { return pathUri; }
    public void setPathUri(Uri pathUri) { this.pathUri = pathUri; }
    public int getIsUploaded() { return isUploaded; }
    public void setIsUploaded(int isUploaded) { this.isUploaded = isUploaded; }
    public String getFailureReason() { return failureReason; }
    public void setFailureReason(String failureReason) { this.failureReason = failureReason; }
}
