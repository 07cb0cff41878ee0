/*
 * Shows a non-cancelable image popup driven by a DeeplinkModel. paramOne is loaded as the image.
 * paramTwo carries a comma-separated target that onCreate unpacks into a fresh DeeplinkModel.
 * Tapping the image either opens the Intercom message composer or starts the activity built by
 * DeeplinkRouter, then dismisses. The close icon only dismisses.
 */
package app.ui.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import app.util.DeeplinkRouter
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import io.intercom.android.sdk.Intercom

class DeeplinkImageDialog( mContext : Context, private var deeplink: DeeplinkModel?) : Dialog(mContext) {

    var imageView: ImageView? = null
    var closeView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_fragment_image)

        imageView = findViewById(R.id.iv_dialog)
        closeView = findViewById(co.april2019.raksha.R.id.iv_close)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        ViewUtils.loadImageWithPlaceholder(imageView, deeplink?.paramOne, R.drawable.image_placeholder)

        // Back presses and outside touches are ignored, so the image tap and the close icon are
        // the only ways out.
        setCancelable(false)

        val intentDeeplinkModel = DeeplinkModel()
        // The parts are unpacked by position: "SCREEN_PROFILE,12" gives screen SCREEN_PROFILE and
        // paramOne 12. A null paramTwo, or more than three parts, matches no branch and leaves the
        // target model empty.
        val paramTwoList = deeplink?.paramTwo?.split(",")

        when(paramTwoList?.size){
            1 -> { intentDeeplinkModel.screen = paramTwoList!![0] }
            2 -> {
                intentDeeplinkModel.screen = paramTwoList!![0]
                intentDeeplinkModel.paramOne = paramTwoList[1]
            }
            3 -> {
                intentDeeplinkModel.screen = paramTwoList!![0]
                intentDeeplinkModel.paramOne = paramTwoList[1]
                intentDeeplinkModel.paramTwo = paramTwoList[2]
            }
        }

        imageView?.setOnClickListener {
            // The help-chat check reads the incoming model's own screen, not the unpacked target.
            if(deeplink?.screen == "SCREEN_HELP_CHAT") {
                Intercom.client()
                    .displayMessageComposer(context?.getString(R.string.intercom_initial_message))
            } else {
                context.startActivity(DeeplinkRouter.buildScreenIntent(context, intentDeeplinkModel))
            }
            dismiss()
        }

        closeView?.setOnClickListener {
            dismiss()
        }
    }
}
