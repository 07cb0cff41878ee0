// Stand-in for androidx.databinding:databinding-adapters (not served): the members the project calls.
package androidx.databinding.adapters;

import android.widget.AbsSeekBar;

public class AbsSeekBarBindingAdapter {
    public static void setProgress(AbsSeekBar view, int progress) {
        if (progress != view.getProgress()) {
            view.setProgress(progress);
        }
    }
}
