/*
 * Shows a bottom-sheet dialog that renders a shareable card from AppSharingData and lets the user
 * send it to a messaging app, to any app through a chooser, or save it to the downloads folder.
 * Construction inflates the layout and runs bindContent. That method shows either a single main
 * image or one of three template layouts, then reveals and styles each call-to-action only when
 * its emblem is present. Each share click logs an analytics event, renders the cvContent card into
 * a PNG with saveCardToCache, and passes the FileProvider URI from imageUri to an ACTION_SEND
 * intent. Saving has to come first because that URI always names the same cached file. Downloading
 * writes a separate timestamped PNG and relies on the OrganizationView callback for permission
 * checks and snackbars.
 */
package app.welronix.dialog

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.common.appWelronix.data.AppSharingData
import co.valmera.app.ui.common.appWelronix.data.TemplateData
import app.analytics.webengage.WebEngageAnalytics
import app.inject.payactivity.setVisible
import app.login.view.OrganizationView
import app.util.AttachmentDownloader
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.MediaShareHelper
import app.util.ShareHelper
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The callback is read during construction for organization details, and again on download clicks
 * for permission checks, permission requests and snackbar messages.
 */
class AppSharingBottomSheet(
    context: Context,
    private val appSharingData: AppSharingData,
    private val callback: OrganizationView
) : BottomSheetDialog(context) {

    companion object {

        /**
         * Forwards straight to the constructor; since binding runs in init, the returned sheet is
         * already populated before it is shown.
         */
        fun create(
            context: Context,
            appSharingData: AppSharingData,
            callback: OrganizationView
        ): AppSharingBottomSheet {
            return AppSharingBottomSheet(context, appSharingData,callback)
        }
    }

    /**
     * The content view is set before any lookup because every findViewById here and in bindContent
     * uses !!, so a view missing from the layout throws NullPointerException during construction.
     */
    init {
        setContentView(layoutInflater.inflate(R.layout.layout_bottomsheet_app_welronix, null))
        findViewById<ImageView>(R.id.closeButton)!!.setOnClickListener { onCloseClick(it) }
        bindContent()
    }

    private fun onCloseClick(view: View) {
       dismiss()
    }

    /**
     * Builds the property map for non-video events: feature_name when present, achieved_number
     * parsed from the trimmed templateData.title1, a fixed screen_name, and the stored tutor id. A
     * title1 of " 85 " becomes 85, but "85%" throws NumberFormatException; it is logged and the
     * event is not sent at all.
     */
    private fun trackEvent(eventName: String) {
        try {
            val properties = hashMapOf<String, Any>()
            val commonProperties = appSharingData.analyticsEventData
            commonProperties?.featureName?.let {
                properties["feature_name"] = it
            }
            appSharingData.templateData?.title1
                ?.trim()
                ?.let {
                    properties["achieved_number"] = it.toInt()
                }
            properties["screen_name"] = "home"
            properties["tutor_id"] = getTutorId(context)
            WebEngageAnalytics.track(eventName, properties,context)
        } catch (exception: Exception) {
            ErrorLogger.logError(exception)
        }
    }
    /**
     * Sends only the caller-supplied params, copied as they are, with no screen or tutor
     * properties added; with null analyticsEventData or params the event goes out with an empty
     * map.
     */
    private fun trackEventWithData(eventName: String) {
        try {
            val properties = hashMapOf<String, Any>()
            val commonProperties = appSharingData.analyticsEventData
            commonProperties?.params?.let {
                properties.putAll(it)
            }
            WebEngageAnalytics.track(eventName, properties,context)
        } catch (exception: Exception) {
            ErrorLogger.logError(exception)
        }
    }

    /**
     * Two exclusive branches decide the card body. A non-null mainImageUrl shows that image;
     * otherwise templateType picks one of three layouts, and any other value only shows a toast.
     */
    private fun bindContent() {
        val organizationDetails = callback.organizationDetails
        // Overwrites any appIconUrl or orgName already in templateData, with null when
        // organizationDetails is null. It does nothing when templateData itself is null.
        appSharingData.templateData?.appIconUrl = organizationDetails?.appIconUrl
        appSharingData.templateData?.orgName = organizationDetails?.orgName
        // Color strings go through Color.parseColor, which accepts forms like "#RRGGBB" and throws
        // IllegalArgumentException otherwise. Nothing here catches that, so a malformed color
        // aborts construction of the dialog.
        appSharingData.textColor?.let {
            findViewById<TextView>(R.id.tvOrgName)!!.setTextColor(Color.parseColor(it))
            findViewById<TextView>(R.id.tvAppNameSubtitle)!!.setTextColor(Color.parseColor(it))
        }
        appSharingData.mainImageUrl?.let { mainImageUrl ->
            findViewById<ImageView>(R.id.ivMainContentImage)!!.setVisible()
            val layoutParams = findViewById<ImageView>(R.id.ivMainContentImage)!!.layoutParams
            // mainImageSize is applied as pixels to both height and width, so the image becomes
            // square; for example a size of 240 gives a 240 by 240 view. When the size is null,
            // the layout's own dimensions stay.
            layoutParams.height = appSharingData.mainImageSize?.toInt() ?: layoutParams.height
            layoutParams.width = appSharingData.mainImageSize?.toInt() ?: layoutParams.width

            loadImage(findViewById<ImageView>(R.id.ivMainContentImage)!!, mainImageUrl)
        } ?: run {
            // A named branch can only match when templateData is non-null, so the !! calls below
            // cannot fail; a null templateData falls through to the toast.
            when (appSharingData.templateData?.templateType) {
                "template_type_1" -> {
                    bindTemplateType1(appSharingData.templateData!!)
                }

                "template_type_2" -> {
                    bindTemplateType2(appSharingData.templateData!!)
                }

                "template_type_3" -> {
                    bindTemplateType3(appSharingData.templateData!!)
                }

                else -> {
                    Toast.makeText(
                        context,
                        context.getString(R.string.not_a_valid_template),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        appSharingData.title?.let {
            findViewById<TextView>(R.id.tvTitle)!!.setVisible()
            findViewById<TextView>(R.id.tvTitle)!!.text = it
        }
        appSharingData.description?.let {
            findViewById<TextView>(R.id.tvDescription)!!.setVisible()
            findViewById<TextView>(R.id.tvDescription)!!.text = it
        }

        // Each call-to-action stays hidden until its emblem exists. Here the emblem's textColor is
        // parsed without a null check, so it has to be a valid color string.
        appSharingData.whatsAppEmblem?.let {
            findViewById<ConstraintLayout>(R.id.cta1)!!.setVisible()
            findViewById<TextView>(R.id.tvWhatsAppShare)!!.text = it.text
            findViewById<TextView>(R.id.tvWhatsAppShare)!!.setTextColor(Color.parseColor(it.textColor))

            loadImage(findViewById<ImageView>(R.id.ivWhatsAppIcon)!!, it.iconUrl)
            applyBackground(
                findViewById<ConstraintLayout>(R.id.cta1)!!,
                it.backgroundColor,
                it.strokeColor
            )
            findViewById<ConstraintLayout>(R.id.cta1)!!.setOnClickListener {
                onWhatsAppClick(it)
            }
        }
        appSharingData.downloadEmblem?.let {
            findViewById<ConstraintLayout>(R.id.cta2)!!.setVisible()
            findViewById<TextView>(R.id.tvDownload)!!.text = it.text
            findViewById<TextView>(R.id.tvDownload)!!.setTextColor(Color.parseColor(it.textColor))
            loadImage(findViewById<ImageView>(R.id.ivDownloadIcon)!!, it.iconUrl)
            applyBackground(
                findViewById<ConstraintLayout>(R.id.cta2)!!,
                it.backgroundColor,
                it.strokeColor
            )
            findViewById<ConstraintLayout>(R.id.cta2)!!.setOnClickListener {
                onDownloadClick(it)
            }
        }
        appSharingData.shareEmblem?.let {
            findViewById<ConstraintLayout>(R.id.cta3)!!.setVisible()
            loadImage(findViewById<ImageView>(R.id.ivShare)!!, it.iconUrl)
            applyBackground(
                findViewById<ConstraintLayout>(R.id.cta3)!!,
                it.backgroundColor,
                it.strokeColor
            )
            // The share label is shown only when text is present. In that case the button's width
            // is also set to 0, but only if no download button exists.
            it.text?.let {
                findViewById<TextView>(R.id.tvShare)!!.setVisible()
                findViewById<TextView>(R.id.tvShare)!!.text = it
                if(appSharingData.downloadEmblem == null){
                    findViewById<ConstraintLayout>(R.id.cta3)!!.layoutParams.width = 0
                }
            }
            it.textColor?.let {
                findViewById<TextView>(R.id.tvShare)!!.setTextColor(Color.parseColor(it))
            }
            findViewById<ConstraintLayout>(R.id.cta3)!!.setOnClickListener {
                onShareClick(it)
            }
        }
    }

    /**
     * Fills the third layout. Only titles 2, 4 and 6 take textColor; the other titles keep their
     * inflated colors. Every field is optional, and a null leaves the view's inflated content in
     * place.
     */
    private fun bindTemplateType3(templateData: TemplateData) {
        val container = findViewById<ConstraintLayout>(R.id.clTemplateType3)!!
        container.setVisible()
        templateData.backgroundUrl?.let {
            loadImage(findViewById<ImageView>(R.id.bgImageType3)!!, it)
        }
        templateData.textColor?.let {
            findViewById<TextView>(R.id.tvTitle2Type3)!!.setTextColor(Color.parseColor(it))
            findViewById<TextView>(R.id.tvTitle4Type3)!!.setTextColor(Color.parseColor(it))
            findViewById<TextView>(R.id.tvTitle6Type3)!!.setTextColor(Color.parseColor(it))
        }
        templateData.title1?.let {
            findViewById<TextView>(R.id.tvTitle1Type3)!!.text = it
        }
        templateData.title2?.let {
            findViewById<TextView>(R.id.tvTitle2Type3)!!.text = it
        }
        templateData.title3?.let {
            findViewById<TextView>(R.id.tvTitle3Type3)!!.text = it
        }
        templateData.title4?.let {
            findViewById<TextView>(R.id.tvTitle4Type3)!!.text = it
        }
        templateData.title5?.let {
            findViewById<TextView>(R.id.tvTitle5Type3)!!.text = it
        }
        templateData.title6?.let {
            findViewById<TextView>(R.id.tvTitle6Type3)!!.text = it
        }
        templateData.maxMarks?.let {
            findViewById<TextView>(R.id.tvMaxMarks)!!.text = it
        }

        templateData.orgName?.let {
            findViewById<TextView>(R.id.tvOrgNameType3)!!.text = it
        }
        templateData.appNameSubtitle?.let {
            findViewById<TextView>(R.id.tvAppNameSubtitleType3)!!.text = it
        }
        templateData.logoUrl?.let {
            loadImage(findViewById<ImageView>(R.id.ivLogoType3)!!, it)
        }
    }

    /**
     * Same pattern as the third template, plus a front image; both of its titles take textColor.
     */
    private fun bindTemplateType2(templateData: TemplateData) {
        val container = findViewById<ConstraintLayout>(R.id.clTemplateType2)!!
        container.setVisible()
        templateData.backgroundUrl?.let {
            loadImage(findViewById<ImageView>(R.id.bgImageType2)!!, it)
        }
        templateData.frontImageUrl?.let {
            loadImage(findViewById<ImageView>(R.id.frontImageType2)!!, it)
        }
        templateData.textColor?.let {
            findViewById<TextView>(R.id.tvTitle1Type2)!!.setTextColor(Color.parseColor(it))
            findViewById<TextView>(R.id.tvTitle2Type2)!!.setTextColor(Color.parseColor(it))
        }
        templateData.title1?.let {
            findViewById<TextView>(R.id.tvTitle1Type2)!!.text = it
        }
        templateData.title2?.let {
            findViewById<TextView>(R.id.tvTitle2Type2)!!.text = it
        }
        templateData.orgName?.let {
            findViewById<TextView>(R.id.tvOrgNameType2)!!.text = it
        }
        templateData.appNameSubtitle?.let {
            findViewById<TextView>(R.id.tvAppNameSubtitleType2)!!.text = it
        }
        templateData.logoUrl?.let {
            loadImage(findViewById<ImageView>(R.id.ivLogoType2)!!, it)
        }
    }

    /**
     * Only title1 takes the template's textColor here. tvOrgName and tvAppNameSubtitle are the
     * same views that bindContent already colors from appSharingData.textColor.
     */
    private fun bindTemplateType1(templateData: TemplateData) {
        val container = findViewById<ConstraintLayout>(R.id.clTemplateType1)!!
        container.setVisible()
        templateData.backgroundUrl?.let {
            loadImage(findViewById<ImageView>(R.id.bgImage)!!, it)
        }
        templateData.frontImageUrl?.let {
            loadImage(findViewById<ImageView>(R.id.frontImage)!!, it)
        }
        templateData.textColor?.let {
            findViewById<TextView>(R.id.tvTitle1)!!.setTextColor(Color.parseColor(it))
        }
        templateData.title1?.let {
            findViewById<TextView>(R.id.tvTitle1)!!.text = it
        }
        templateData.title2?.let {
            findViewById<TextView>(R.id.tvTitle2)!!.text = it
        }
        templateData.orgName?.let {
            findViewById<TextView>(R.id.tvOrgName)!!.text = it
        }
        templateData.appNameSubtitle?.let {
            findViewById<TextView>(R.id.tvAppNameSubtitle)!!.text = it
        }
        templateData.logoUrl?.let {
            loadImage(findViewById<ImageView>(R.id.ivLogo)!!, it)
        }
    }

    /**
     * Always resolves cacheDir/image.png through the FileProvider authority from resources,
     * whether or not the file exists yet, so saveCardToCache has to run first. getUriForFile
     * throws IllegalArgumentException if the provider's configured paths do not cover the cache
     * directory.
     */
    val imageUri: Uri
        get() {
            val imagePath = File(context.cacheDir, ".")
            val newFile = File(imagePath, "image.png")
            val contentUri = FileProvider.getUriForFile(
                context,
                context.resources.getString(R.string.valmera_provider_authority),
                newFile
            )
            return contentUri
        }

    /**
     * A null URL leaves the view untouched rather than clearing it; Glide handles the fetch,
     * caching and setting of the image.
     */
    private fun loadImage(view: ImageView, url: String?) {
        url?.let {
            Glide.with(context)
                .load(it)
                .into(view)
        }
    }

    /**
     * Targets one fixed package. If no activity handles the intent, ActivityNotFoundException is
     * caught and ShareHelper shares only the text, without the image.
     * FLAG_GRANT_READ_URI_PERMISSION lets the receiver read the content URI, and the MIME type
     * comes from the content resolver.
     */
    private fun shareToWhatsApp(bitmapUri: Uri?, text: String?) {
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val type = context.contentResolver.getType(bitmapUri!!)
        share.setDataAndType(bitmapUri, type)
        share.putExtra(Intent.EXTRA_STREAM, bitmapUri)
        share.putExtra(Intent.EXTRA_TEXT, text)
        share.setPackage("com.whatsapp")

        try {
            context.startActivity(share)
        } catch (ex: ActivityNotFoundException) {
            ShareHelper.getInstance().shareWhatsAppText(text, context)
        }
    }

    /**
     * Builds the same intent without a package and wraps it in a chooser titled by choose_app. No
     * ActivityNotFoundException is caught here.
     */
    private fun shareViaChooser(bitmapUri: Uri?, text: String?) {
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val type = context.contentResolver.getType(bitmapUri!!)
        share.setDataAndType(bitmapUri, type)
        share.putExtra(Intent.EXTRA_STREAM, bitmapUri)
        share.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(share, context.getString(R.string.choose_app)))
    }

    /**
     * Renders cvContent as a PNG into cacheDir/image.png, replacing the previous share image; the
     * quality value of 100 has no effect for the lossless PNG format. An IOException is only
     * printed, and callers still go on to share the URI.
     */
    private fun saveCardToCache() {
        try {
            val imagePath = File(context.cacheDir, ".")
            // cacheDir/. names the cache directory itself, so mkdirs does nothing when that
            // directory already exists.
            imagePath.mkdirs()
            val stream =
                FileOutputStream(imagePath.toString() + "/" + "image" + ".png") // overwrites this image every time

            captureView(
                findViewById<CardView>(R.id.cvContent)!!
            ).compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * mutate() gives this view its own drawable state, so recoloring does not affect other views
     * that share the same background resource. The cast requires a GradientDrawable background;
     * any other type throws ClassCastException. The stroke is 1 pixel wide.
     */
    private fun applyBackground(view: View, backgroundColor: String?, strokeColor: String?) {
        val drawable: Drawable = view.background.mutate()
        val shape = drawable as GradientDrawable

        backgroundColor?.let {
            shape.setColor(Color.parseColor(it))

        }
        strokeColor?.let {
            shape.setStroke(1, Color.parseColor(it))
        }
    }

    /**
     * Tracks the click, writes the card to downloads, dismisses the sheet, then routes a default
     * DeeplinkModel. The card is captured from this dialog's views before dismiss runs.
     */
    private fun onDownloadClick(view: View?) {
        trackEvent("shareability_download_image_click")
        val deeplinkModel = DeeplinkModel()
        downloadImage()
        dismiss()
        DeeplinkRouter.handleDeeplink(context, deeplinkModel)
    }

    /**
     * Video features, where featureName is SHARE_VIDEO_ACTION, log the params-only event; every
     * other feature logs the standard event with tutor and achieved_number properties.
     */
    private fun onShareClick(view: View?) {
        val commonProperties = appSharingData.analyticsEventData
        if(commonProperties?.featureName == "SHARE_VIDEO_ACTION") {
            trackEventWithData("shareability_share_via_other_app_video_click")
        } else {
            trackEvent("shareability_share_via_other_apps_click")
        }

        saveCardToCache()
        imageUri?.let {
            shareViaChooser(it, appSharingData.shareText)
            dismiss()
        }
    }

    /**
     * Same tracking split as onShareClick. After sharing and dismissing, it routes a default
     * DeeplinkModel.
     */
    private fun onWhatsAppClick(view: View?) {
        val commonProperties = appSharingData.analyticsEventData
        if(commonProperties?.featureName == "SHARE_VIDEO_ACTION") {
            trackEventWithData("shareability_share_on_whatsapp_video_click")
        } else {
            trackEvent("shareability_share_on_whatsapp_click")
        }
        saveCardToCache()
        val deeplinkModel = DeeplinkModel()
        imageUri?.let {
            shareToWhatsApp(it, appSharingData.shareText)
            dismiss()
        }
        DeeplinkRouter.handleDeeplink(context, deeplinkModel)
    }

    /**
     * The default 0 sizes skip measuring, so the view's last measured size is reused. Positive dp
     * sizes force an exact measure through MediaShareHelper.dpToPx. A side still measured as 0 is
     * replaced by 420; for example 0 by 300 becomes a 420 by 300 ARGB_8888 bitmap.
     */
    private fun captureView(view: View, width: Int = 0, height: Int = 0): Bitmap {
        if (width > 0 && height > 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    MediaShareHelper.dpToPx(width.toFloat()),
                    View.MeasureSpec.EXACTLY
                ), View.MeasureSpec.makeMeasureSpec(
                    MediaShareHelper.dpToPx(height.toFloat()), View.MeasureSpec.EXACTLY
                )
            )
        }
        // Lays the view out at the origin so drawing places it at the bitmap's top-left corner.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            if ((view.measuredWidth > 0)) view.measuredWidth else 420,
            if ((view.measuredHeight > 0)) view.measuredHeight else 420, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The background is drawn onto the canvas before the view's own draw pass.
        val bgDrawable = view.background
        bgDrawable?.draw(canvas)

        view.draw(canvas)
        return bitmap
    }

    /**
     * Proceeds only when callback.isValid reports the storage permission. Otherwise it passes the
     * callback the permission items under code 345 and saves nothing.
     */
    private fun downloadImage() {
        if (callback.isValid(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            context.getString(R.string.downloading).run {
                callback.showSnackbar(this)
            }
            try {
                val downloadsPath = AttachmentDownloader.getDownloadsPath(context)
                // A null downloads path skips writing without any further message after the
                // downloading snackbar.
                if (downloadsPath != null) {
                    // A millisecond timestamp as the file name keeps repeated downloads from
                    // overwriting each other, unlike the single cached share file.
                    val uniqueImageName = System.currentTimeMillis().toString() + ".png"
                    val imagePath = "$downloadsPath/$uniqueImageName"
                    val stream = FileOutputStream(imagePath)
                    captureView(
                        findViewById<CardView>(R.id.cvContent)!!
                    ).compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.close()

                    context.getString(R.string.download_completed).run {
                        callback.showSnackbar(this)
                    }

                    val file = File(imagePath)
                    // The media-scan broadcast with a file URI asks the system to index the new
                    // image so that it appears in media listings.
                    val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    scanIntent.data = Uri.fromFile(file)
                    context.sendBroadcast(scanIntent)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                context.getString(R.string.download_failed).run {
                    callback.showSnackbar(this)
                }
            }
        } else {
            callback.setItems(
                345, *callback.createItems(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }
    }

    /**
     * Expands a collapsed sheet on every start so the whole card is visible without dragging.
     */
    override fun onStart() {
        super.onStart()
        if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED;
        }
    }

    /**
     * Reads the current tutor id from the app's private preferences and returns -1 when none was
     * stored.
     */
    private fun getTutorId(context: Context): Int {
        return context.getSharedPreferences(
            "valmera_pref",
            Context.MODE_PRIVATE
        ).getInt("PREF_KEY_CURRENT_TUTOR_ID", -1)
    }
}
