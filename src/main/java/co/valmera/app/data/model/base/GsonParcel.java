package co.valmera.app.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/** Parcels a model as its JSON, so a model crosses an Intent or Bundle under the names the backend uses. */
public final class GsonParcel {
    private static final Gson GSON = new Gson();

    private GsonParcel() {
    }

    public static void write(Parcel dest, Object model) {
        dest.writeString(GSON.toJson(model));
    }

    public static <T> Parcelable.Creator<T> creator(final Class<T> type) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                return GSON.fromJson(source.readString(), type);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
