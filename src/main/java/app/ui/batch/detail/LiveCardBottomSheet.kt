/*
 * Shows a bottom sheet about live classes for a LiveCard, with the card's eligibility text as its
 * description. When showRechargeButton is 1, the sheet offers a later button and a recharge button
 * that opens SmsRechargeActivity with the live extra set to true. Otherwise a single OK button
 * only closes the sheet.
 */
package app.ui.batch.detail

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import co.valmera.app.R
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.ui.tutor.smsrecharge.SmsRechargeActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

fun showLiveCardSheet(liveCard: BatchList.LiveCard?, context: Context, layoutInflater: LayoutInflater) {
    // A null card shows nothing.
    if (liveCard == null) return
    val bottomSheetDialog = BottomSheetDialog(context)
    val bottomSheetView = layoutInflater.inflate(R.layout.layout_bottom_sheet_video_course_buy, null)

    val purchaseTextView: Button = bottomSheetView.findViewById(co.april2019.raksha.R.id.btn_purchase)
    val gobackTextView: TextView = bottomSheetView.findViewById(R.id.btn_go_back)
    val titleTv: TextView = bottomSheetView.findViewById(co.april2019.raksha.R.id.title_tv)
    val descriptionTv: TextView = bottomSheetView.findViewById(R.id.description_tv)
    titleTv.setText(R.string.live_classes)
    descriptionTv.text = liveCard.eligibilityText
    if (liveCard.showRechargeButton == 1) {
        purchaseTextView.setText(R.string.recharge_now)
        gobackTextView.setText(R.string.do_it_later)
        gobackTextView.visibility = View.VISIBLE
        purchaseTextView.visibility = View.VISIBLE
    } else {
        purchaseTextView.setText(R.string.ok)
        gobackTextView.visibility = View.GONE
        purchaseTextView.visibility = View.VISIBLE
    }

    // This listener is set in both cases, though the button is visible only in the recharge case.
    gobackTextView.setOnClickListener {
        bottomSheetDialog.dismiss()
    }

    // The flag is read again on click, so the action matches the label set above; the sheet is
    // dismissed in both cases.
    purchaseTextView.setOnClickListener {
        liveCard.let {
            if (it.showRechargeButton == 1) {
                val intent = Intent(context, SmsRechargeActivity::class.java)
                intent.putExtra("live", true)
                context.startActivity(intent)
            }
        }
        bottomSheetDialog.dismiss()
    }
    bottomSheetDialog.setContentView(bottomSheetView)
    bottomSheetDialog.show()
}
