package co.valmera.app.ui.base;

import android.os.Parcelable;

/**
 * An item of a multi-select list (SelectableAdapter): its id keys the selection, its name is shown
 * and searched, isSelected seeds the selection.
 */
public interface Selectable extends Parcelable {
    String getItemId();

    String getItemName();

    boolean isSelected();
}
