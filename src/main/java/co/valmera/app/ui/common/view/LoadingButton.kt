package co.valmera.app.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A button of an icon and a label that shows a progress spinner in place of the icon while loading.
 */
open class LoadingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val progressBar = ProgressBar(context)
    private val iconView = ImageView(context)
    private val textView = TextView(context)

    init {
        gravity = Gravity.CENTER
        progressBar.visibility = GONE
        addView(progressBar)
        addView(iconView)
        addView(textView)
        // The label the layout gives (android:text) shows until the code sets its own.
        val label = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        textView.text = label.getText(0)
        label.recycle()
    }

    fun setLoading(loading: Boolean) {
        progressBar.visibility = if (loading) VISIBLE else GONE
        iconView.visibility = if (loading) GONE else VISIBLE
        isEnabled = !loading
    }

    fun setButtonState(enabled: Boolean, text: String?, iconRes: Int) {
        isEnabled = enabled
        textView.text = text
        iconView.setImageResource(iconRes)
    }

    fun setButtonEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    /** Label and icon of the button; the icon shows only with showLock. */
    fun handlePay(showLock: Boolean, msgTitle: String?, id: Int) {
        textView.text = msgTitle
        iconView.setImageResource(id)
        iconView.visibility = if (showLock) VISIBLE else GONE
    }
}
