// Stand-in for the lorvilix doodle library (not a public library): a file handed to the editor,
// with the members the project calls (b() the path, c() the uri).
package com.xprep.library.lorvilix.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class SelectedFile implements Parcelable {
    private final String path;
    private final Uri uri;

    public SelectedFile(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }

    public String b() {
        return path;
    }

    public Uri c() {
        return uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeParcelable(uri, flags);
    }

    public static final Creator<SelectedFile> CREATOR = new Creator<SelectedFile>() {
        @Override
        public SelectedFile createFromParcel(Parcel in) {
            return new SelectedFile(in.readString(), in.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public SelectedFile[] newArray(int size) {
            return new SelectedFile[size];
        }
    };
}
