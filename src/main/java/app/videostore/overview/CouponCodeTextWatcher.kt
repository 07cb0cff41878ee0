/*
 * Updates a coupon label as the user edits a coupon-code field. Only afterTextChanged has logic.
 * When the field holds exactly couponText, the label shows the model's link text and link color.
 * For any other text it shows the apply string, logs an analytics event with the model's code, and
 * turns the label blue or gray depending on whether the field is empty. The fragment supplies the
 * strings, the activity and the context.
 */
package app.videostore.overview

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import androidx.core.content.ContextCompat

import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel

import app.analytics.CourseStoreAnalytics
import app.util.ViewUtils

class CouponCodeTextWatcher(
    private val couponText: String,
    private val labelView: TextView,
    private val couponsModel: CourseCouponsModel,
    private val courseOverviewFragment: CourseOverviewFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // This is an exact, case-sensitive match against the text given at construction; a null
        // Editable compares as the text "null".
        if (s.toString().contentEquals(couponText)) {
            labelView.text = couponsModel.data?.label?.linkText
            ViewUtils.setTextColorSafe(
                labelView,
                couponsModel.data?.label?.linkTextColor,
                "#009AE0"
            )
        } else {
            labelView.text = courseOverviewFragment.getString(R.string.apply_caps)
            try {
                // A missing code is sent as the text "null", because toString on a null value
                // yields that string.
                val properties = hashMapOf<String, Any>(
                    "ACTION" to "Coupon code apply",
                    "couponCode" to couponsModel.data?.label?.code.toString()
                )
                // requireActivity throws when the fragment is detached. That exception is caught
                // below along with any analytics failure, so the color update still runs.
                CourseStoreAnalytics.trackStoreBaseEvent(
                    courseOverviewFragment.requireActivity(),
                    properties
                )
            } catch (e: Exception) {
                // analytics failures are ignored
            }
            // Non-empty text that differs from the coupon gets the blue color; an emptied field
            // turns gray.
            if (s.toString() != "")
                labelView.setTextColor(
                    ContextCompat.getColor(
                        courseOverviewFragment.requireContext(),
                        R.color.intercom_composer_blue
                    )
                )
            else {
                labelView.setTextColor(
                    ContextCompat.getColor(
                        courseOverviewFragment.requireContext(),
                        R.color.gray
                    )
                )
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
