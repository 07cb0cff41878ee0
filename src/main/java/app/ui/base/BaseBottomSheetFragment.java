package app.ui.base;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets: holds the view model factory (filled by FragmentInjector) and
 * lets a sheet drop the views it cached when its view goes.
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    public ViewModelFactory viewModelFactory;

    /** Drops views the sheet looked up and kept; called as its view is destroyed. */
    public void clearViews() {
    }
}
