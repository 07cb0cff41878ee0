/*
 * Builds the refer-and-earn screen from the organization's first app-sharing entry and hands a
 * share text to WhatsApp or to the system share chooser. Each shown value falls back along a chain
 * of nulls. A missing organization or sharing entry therefore leaves the texts empty instead of
 * failing.
 */
package co.valmera.app.ui.tutor.referearn

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.ui.base.PresenterView
import app.ui.base.SessionView
import app.util.ShareHelper
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity

/**
 * Refer and earn (SCREEN_REFER deeplink): shows the organisation's app-sharing offer (title,
 * description, image) and shares its text on WhatsApp or through the share chooser.
 */
class ReferEarnActivity : BaseActivity() {

    // Filled by ReferEarnActivity_MembersInjector, which writes the field by this name.
    @JvmField
    var r: PresenterView<SessionView>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refer_earn)
        activityComponent.injectReferEarnActivity(this)
        r?.attachPresenter(this)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.refer_and_earn)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        val organization = r?.getOrganization()
        // Only the first sharing entry is used. An empty or null list gives null, so the title
        // falls back to the organization's name and the description is cleared.
        val sharing = organization?.appSharingDataList?.firstOrNull()
        findViewById<TextView>(R.id.tv_title)!!.text = sharing?.title ?: organization?.orgName
        findViewById<TextView>(R.id.tv_description)!!.text = sharing?.description
        val image = findViewById<ImageView>(R.id.iv_image)!!
        // The image is hidden when its URL is null or empty, and loaded otherwise.
        if (sharing?.mainImageUrl.isNullOrEmpty()) image.visibility = View.GONE
        else ViewUtils.loadImage(image, sharing?.mainImageUrl)

        // The share text is the entry's share text, then its share message, then the
        // organization's web store URL. Both buttons share this same value, which may be null.
        val shareText = sharing?.shareText ?: sharing?.shareMessage ?: organization?.webStoreUrl
        findViewById<View>(R.id.btn_whatsapp_share)!!.setOnClickListener {
            ShareHelper.getInstance().shareWhatsAppText(shareText, this)
        }
        findViewById<View>(R.id.btn_share)!!.setOnClickListener {
            ShareHelper.getInstance().shareText(this, shareText)
        }
    }

    override fun onDestroy() {
        r?.onDetach()
        super.onDestroy()
    }
}
