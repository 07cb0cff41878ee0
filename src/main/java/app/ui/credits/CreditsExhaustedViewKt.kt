/*
 * Shows a credits-exhausted message in this TextView and, when a recharge CTA has non-empty text,
 * appends that text as a tappable, underlined, accent-colored link that opens the CTA deeplink.
 * With no CTA the plain message is shown, or the view is hidden if the message is empty.
 */
package app.ui.credits

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.inject.payactivity.isNotEmpty
import app.util.DeeplinkRouter
import co.valmera.app.R
import co.valmera.app.data.model.liveClasses.CreditsExhaustedMessage

fun TextView.bindCreditsExhaustedMessage(
    creditsExhaustedMessage: CreditsExhaustedMessage,
    context: Context
) {
    visibility = View.VISIBLE
    val message = creditsExhaustedMessage.text ?: ""
    val rechargeCta = creditsExhaustedMessage.rechargeCta
    rechargeCta?.let { rechargeCtaInfo ->
        val spanString = rechargeCtaInfo.text.let {
            if (it != null && it.isNotEmpty()) {
                // The single space between message and CTA text is why the span starts at
                // message.length + 1: message "Out" plus CTA "Recharge" gives "Out Recharge" with
                // the span over 4..12.
                SpannableString("$message $it")
            } else null
        }
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                rechargeCta.deeplink?.run {
                    DeeplinkRouter.handleDeeplink(context, this, null)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = context.resources.getColor(R.color.colorAccent)
            }
        }
        spanString?.setSpan(
            clickableSpan,
            message.length + 1,
            message.length + 1 + (rechargeCta.text?.length ?: 0),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (spanString != null) {
            text = spanString
            movementMethod = LinkMovementMethod.getInstance()
            // Transparent highlight stops a colored box from flashing behind the link when it is
            // tapped.
            highlightColor = Color.TRANSPARENT
        } else {
            // A CTA with null or empty text falls back to the bare message, and the view stays
            // visible even if that message is empty.
            text = message
        }
    } ?: run {
        if (message.isNotEmpty()) {
            text = message
        } else {
            visibility = View.GONE
        }
    }
}
