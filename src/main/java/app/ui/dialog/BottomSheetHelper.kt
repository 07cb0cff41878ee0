/*
 * Builds a fresh bottom sheet for each showOptions call, with one text row per option in list
 * order. The helper gives the sheet its options and a callback that adds the tag it was shown
 * under, so one listener can tell several sheets apart.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import co.valmera.app.ui.common.bottomSheet.MyBottomSheetDTO
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows a list of options in a bottom sheet; a tap dismisses it and reports the option and the
 * sheet's tag to the listener.
 */
class BottomSheetHelper(private val fragmentManager: FragmentManager, private val listener: BottomSheetListener) {

    fun showOptions(options: List<MyBottomSheetDTO>, tag: String?) {
        OptionsSheet().also {
            it.options = options
            it.onPick = { item -> listener.onBottomSheetItemClick(item, tag) }
        }.show(fragmentManager, tag)
    }

    /** Closes the options sheet if one is still showing. */
    fun dismiss() {
        // Finds every OptionsSheet the manager holds. Allowing state loss lets this run even after
        // the activity has saved its state.
        fragmentManager.fragments.filterIsInstance<OptionsSheet>().forEach { it.dismissAllowingStateLoss() }
    }

    class OptionsSheet : BottomSheetDialogFragment() {
        var options: List<MyBottomSheetDTO> = emptyList()
        var onPick: ((MyBottomSheetDTO) -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A sheet recreated by the FragmentManager comes back through the no-argument
            // constructor without its options or onPick, so it closes itself.
            if (onPick == null) dismissAllowingStateLoss()
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val layout = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
            for (option in options) {
                layout.addView(TextView(inflater.context).apply {
                    text = option.name
                    // The int overload takes a drawable resource id and places it to the left of
                    // the text.
                    option.icon?.let { setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
                    // Padding is in raw pixels, not dp.
                    setPadding(48, 36, 48, 36)
                    setOnClickListener {
                        dismiss()
                        onPick?.invoke(option)
                    }
                })
            }
            return layout
        }
    }
}
