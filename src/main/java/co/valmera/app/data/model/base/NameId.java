/*
 * Pairs an Integer id with a name and a selection flag, and exposes getItemId and getItemName
 * beside the plain getters. It crosses boundaries both as a Parcel, through GsonParcel's JSON
 * string, and through Java serialization; both routes keep isSelected.
 */
package co.valmera.app.data.model.base;

import co.valmera.app.ui.base.Selectable;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class NameId implements Parcelable, Serializable, Selectable {
    private Integer id;
    private String name;
    private boolean isSelected;

    /**
     * Takes the name before the id, the reverse of the field order.
     */
    public NameId(String name, Integer id) {
        this.name = name;
        this.id = id;
    }

    public NameId() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(dest, this);
    }

    public static final Creator<NameId> CREATOR = GsonParcel.creator(NameId.class);

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * String.valueOf turns id 7 into "7" and a null id into "null".
     */
    public String getItemId() {
        return String.valueOf(id);
    }

    /** The name, as the batch overview lists its subjects ("[Algebra, Geometry]" stripped of brackets). */
    @Override
    public String toString() {
        return name;
    }

    public String getItemName() {
        return name;
    }
}
