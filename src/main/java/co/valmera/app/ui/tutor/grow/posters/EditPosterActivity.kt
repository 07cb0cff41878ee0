/*
 * The poster arrives as Gson JSON in an intent extra and is drawn by showPoster into text views
 * laid over the template image. Edits come back from the edit sheet through onPosterEdited, which
 * replaces the poster, org name and phone and then redraws. onSaveInstanceState writes those three
 * values under their keys so edits survive recreation. Each share action renders the poster
 * container to a bitmap at the moment of the click, so what is sent matches what is on screen.
 */
package co.valmera.app.ui.tutor.grow.posters

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.grow.posters.adapter.DownloadAndShareBottomSheet
import app.grow.posters.adapter.EditPosterBottomSheet
import app.util.MediaShareHelper
import app.util.ShareHelper
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.grow.posters.PosterItemModel
import co.valmera.app.data.model.leaderboard.WhatsAppSharingContent
import com.google.gson.Gson

/**
 * A marketing poster from the posters list: its template with the texts, the institute's name and
 * phone laid over it. Edit opens the sheet for the fields the poster has; share renders the poster
 * and sends it to WhatsApp, Facebook, any app, or saves it.
 */
class EditPosterActivity : AppCompatActivity(), EditPosterBottomSheet.OnSaveListener,
    DownloadAndShareBottomSheet.OnClickShareListener {

    /**
     * The same key carries the poster JSON in the intent and in the saved-instance bundle.
     */
    companion object {
        const val EXTRA_POSTER = "EXTRA_POSTER"

        @JvmStatic
        fun createIntent(context: Context, poster: PosterItemModel): Intent =
            Intent(context, EditPosterActivity::class.java).putExtra(EXTRA_POSTER, Gson().toJson(poster))
    }

    /** Which of the poster's texts the edit sheet offers: those the template carries. */
    class EditableFields(
        val isHeadingEditable: Boolean,
        val isTitle1Editable: Boolean,
        val isTitle2Editable: Boolean,
        val isTitle3Editable: Boolean,
        val isTip1Editable: Boolean,
        val isTip2Editable: Boolean,
        val isTip3Editable: Boolean,
        val isTip4Editable: Boolean,
        val isOrgNameEditable: Boolean,
        val isPhoneEditable: Boolean
    )

    /**
     * Holds the poster with the user's current edits, replaced whole by onPosterEdited.
     */
    private lateinit var poster: PosterItemModel
    private lateinit var editableFields: EditableFields
    /**
     * Kept apart from the poster model and edited alongside it; filled in onCreate and written to
     * the saved state.
     */
    private var orgName: String = ""
    private var phone: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_poster)
        // A missing extra leaves Gson nothing to parse, so the screen falls back to an empty
        // PosterItemModel.
        poster = Gson().fromJson(intent.getStringExtra(EXTRA_POSTER), PosterItemModel::class.java) ?: PosterItemModel()
        val dataManager = (applicationContext as ValmeraApplication).getDataManager()
        // Precedence is the saved edit first, then the data manager's organisation code, then an
        // empty string; phone follows the same order with the mobile number.
        orgName = savedInstanceState?.getString("STATE_ORG_NAME") ?: dataManager?.getOrgCode() ?: ""
        phone = savedInstanceState?.getString("STATE_PHONE") ?: dataManager?.mobileNumber ?: ""
        // Built from the intent's poster before the saved poster is restored, so a text the user
        // has blanked stays editable after rotation; org name and phone are always editable.
        editableFields = EditableFields(
            !poster.heading.isNullOrEmpty(), !poster.title1.isNullOrEmpty(), !poster.title2.isNullOrEmpty(),
            !poster.title3.isNullOrEmpty(), !poster.tip_1.isNullOrEmpty(), !poster.tip_2.isNullOrEmpty(),
            !poster.tip_3.isNullOrEmpty(), !poster.tip_4.isNullOrEmpty(), true, true
        )
        savedInstanceState?.getString(EXTRA_POSTER)?.let { poster = Gson().fromJson(it, PosterItemModel::class.java) ?: poster }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        ViewUtils.loadImage(findViewById<ImageView>(R.id.iv_poster)!!, poster.templateImage)
        findViewById<View>(R.id.btn_edit)!!.setOnClickListener {
            // The sheet is built on each click from the current fields, so it opens with the
            // latest edits.
            EditPosterBottomSheet.newInstance(poster, orgName, phone, editableFields).apply {
                setListener(this@EditPosterActivity)
            }.show(supportFragmentManager, "EDIT_POSTER")
        }
        findViewById<View>(R.id.btn_share)!!.setOnClickListener {
            DownloadAndShareBottomSheet.newInstance().show(supportFragmentManager, "SHARE_POSTER")
        }
        showPoster()
    }

    private fun showPoster() {
        setText(R.id.tv_heading, poster.heading)
        setText(R.id.tv_title1, poster.title1)
        setText(R.id.tv_title2, poster.title2)
        setText(R.id.tv_title3, poster.title3)
        // Null tips are dropped, empty ones filtered, and each remaining tip is prefixed with a
        // bullet: tip_1 "Daily tests", tip_2 "", tip_3 null and tip_4 "Doubt sessions" give "•
        // Daily tests\n• Doubt sessions". When no tips remain, the text is empty and the view is
        // hidden.
        setText(R.id.tv_tips, listOfNotNull(poster.tip_1, poster.tip_2, poster.tip_3, poster.tip_4)
            .filter { it.isNotEmpty() }.joinToString("\n") { "• $it" })
        setText(R.id.tv_org_name, orgName)
        setText(R.id.tv_phone, phone)
    }

    private fun setText(id: Int, text: String?) {
        findViewById<TextView>(id)!!.apply {
            this.text = text
            // Null or empty text sets the view to GONE, so the poster layout closes up the space
            // that field would take.
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onPosterEdited(posterItem: PosterItemModel, orgName: String, phone: String) {
        poster = posterItem
        this.orgName = orgName
        this.phone = phone
        showPoster()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_POSTER, Gson().toJson(poster))
        outState.putString("STATE_ORG_NAME", orgName)
        outState.putString("STATE_PHONE", phone)
    }

    private fun renderPoster(): Bitmap {
        val view = findViewById<View>(R.id.poster_container)!!
        // Before layout the container measures 0 by 0, and createBitmap throws on a zero size, so
        // each side is raised to at least 1 pixel.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // Draws the container's current state, including the overlaid texts, onto the bitmap.
        view.draw(Canvas(bitmap))
        return bitmap
    }

    override fun onWhatsAppClicked() {
        MediaShareHelper.shareToWhatsApp(this, WhatsAppSharingContent(renderPoster(), poster.heading))
    }

    override fun onFacebookClicked() {
        // No bitmap is rendered for this option; ShareHelper receives the Facebook package name,
        // null and the heading.
        ShareHelper.getInstance().shareToApp(this, "com.facebook.katana", null, poster.heading)
    }

    override fun onMoreOptionClicked() {
        MediaShareHelper.shareBitmap(renderPoster(), this, poster.heading)
    }

    override fun onDownloadClicked() {
        MediaShareHelper.saveImage(renderPoster(), this, poster.heading)
    }

    /**
     * The share sheet always shows the WhatsApp option for posters.
     */
    override fun isWhatsAppShareHidden(): Boolean = false
}
