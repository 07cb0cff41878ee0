/*
 * Edits one profile section passed in through the intent and returns it, changed, to the caller.
 * The section's fields are copied into subSections, which InfoFieldAdapter shows and the callbacks
 * here edit in place. Save sends that list to the presenter, and onDetailsUpdated writes it back
 * into the section and finishes with RESULT_OK. A section holding an IFSC code field first goes
 * through TermsBottomSheet and then OtpVerificationSheet, and a verified e-mail ends the screen
 * the same way.
 */
package co.valmera.app.ui.common.edituserprofile

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editprofile.di.EditProfilePresenterContract
import app.editprofile.di.InfoFieldAdapter
import app.editprofile.di.InfoFieldListener
import app.editprofile.di.OtpSheetCallback
import app.ui.editprofile.bottomsheet.OtpVerificationSheet
import app.ui.editprofile.bottomsheet.TermsBottomSheet
import app.util.AppHelper.BankDetailField
import app.util.FileUtils
import co.valmera.app.R
import co.valmera.app.data.model.studentprofile.info.InfoAdapterModel
import co.valmera.app.data.model.studentprofile.info.InfoItemModel
import co.valmera.app.ui.base.BaseActivity
import droidninja.filepicker.utils.ContentUriUtils
import java.io.File

/**
 * Edits the fields of one profile section (bundleKey, from the info tab) of the user userIdKey:
 * typed fields, spinners, dates and documents; Save sends them and hands the section back with its
 * list position (positionKey). Bank details are sent only once the bank terms are accepted and the
 * e-mail they go with (the section's, else the user's saved one) is verified by OTP.
 */
class EditUserProfile : BaseActivity(), InfoFieldListener, OtpSheetCallback {

    @JvmField var presenter: EditProfilePresenterContract<InfoFieldListener>? = null
    val permissionProvider = PermissionProvider()
    private var section: InfoAdapterModel? = null
    /**
     * Working copy of the section's fields; adapter positions, picker request codes and delete
     * positions all index into it.
     */
    private val subSections = ArrayList<InfoItemModel>()
    private var adapter: InfoFieldAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_user_profile)
        activityComponent.injectEditUserProfile(this)
        presenter!!.attachPresenter(this)
        section = intent.getBundleExtra(bundleKey)?.getParcelable(bundleKey)
        section?.subSections?.let { subSections.addAll(it) }
        findViewById<TextView>(R.id.tv_title)!!.text = section?.sectionNameToShow ?: section?.sectionName
        adapter = InfoFieldAdapter(subSections, this, this)
        val list = findViewById<RecyclerView>(R.id.rv_fields)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<android.view.View>(R.id.btn_save)!!.setOnClickListener {
            hideKeyboard()
            // An IFSC code key, matched ignoring case, marks a bank-details section. Such a
            // section goes to the terms sheet instead of straight to the presenter.
            if (subSections.any { it.key.equals(BankDetailField.IFSC_CODE.value, true) }) TermsBottomSheet(viewModelFactory, this).show(supportFragmentManager, "TermsBottomSheet")
            else retryPendingEdit()
        }
    }

    /**
     * Value of the first field whose key matches ignoring case, or null when that value is missing
     * or empty, so a blank field falls through to the next e-mail in onTermsAccepted.
     */
    private fun valueOf(key: String): String? = subSections.firstOrNull { it.key.equals(key, true) }?.value?.takeIf { it.isNotEmpty() }

    override fun onTermsAccepted() {
        val extras = HashMap<String, String>()
        // Every keyed field goes into the OTP request, with a null value sent as an empty string;
        // fields without a key are left out.
        subSections.forEach { field -> field.key?.let { extras[it] = field.value ?: "" } }
        OtpVerificationSheet(viewModelFactory, valueOf(BankDetailField.NEW_EMAIL_ID.value) ?: valueOf(BankDetailField.EMAIL.value)
            ?: dataManager.currentUserEmail, this, "bank_update", null, extras)
            .show(supportFragmentManager, "OtpVerifyBottomSheet")
    }

    /** The verified e-mail carried the bank details with it. */
    override fun onEmailVerified() = onDetailsUpdated()

    override fun retryPendingEdit() {
        // A missing user id extra is sent as -1.
        presenter!!.updateUserDetails(intent.getIntExtra(userIdKey, -1), subSections)
    }

    override fun onDestroy() {
        presenter?.onDetach()
        super.onDestroy()
    }

    fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    fun askPermissions(requestCode: Int, vararg permissions: String) =
        ActivityCompat.requestPermissions(this, permissions, requestCode)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Nothing opens unless every requested permission was granted; an empty result, as when
        // the request is interrupted, counts as refused.
        if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) return
        when (requestCode) {
            // The picker is opened through the adapter's viewHolder once the permission has been
            // granted.
            documentRequestCode -> adapter?.viewHolder?.openDocumentPicker()
            imageRequestCode -> adapter?.viewHolder?.openCameraPicker()
        }
    }

    /** The pickers use the field's list position as request code. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri: Uri = data?.data ?: return
        // Results that are not RESULT_OK, or that carry a request code outside the field
        // positions, are ignored. E.g. with 5 fields, code 3 fills the fourth field.
        if (resultCode != RESULT_OK || requestCode !in subSections.indices) return
        // A file path is stored when ContentUriUtils resolves one, else the URI string;
        // onDocumentViewClicked tells the two apart by the leading slash.
        subSections[requestCode].value = ContentUriUtils.getFilePath(this, uri) ?: uri.toString()
        adapter?.notifyItemChanged(requestCode)
    }

    override fun onFieldValueChanged(position: Int, subSection: InfoItemModel, edited: Boolean) {
        subSections[position] = subSection
    }

    override fun onDocumentViewClicked(subSection: InfoItemModel) {
        val value = subSection.value ?: return
        // A value starting with / is opened as a local file; anything else is parsed as a URI for
        // ACTION_VIEW.
        if (value.startsWith("/")) FileUtils.openFile(this, File(value))
        else startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value)))
    }

    override fun onSpinnerKeySelected(key: String) {
    }

    override fun onDeleteClicked(position: Int) {
        if (position !in subSections.indices) return
        // Deleting clears the value rather than removing the field, so positions stay aligned with
        // the adapter.
        subSections[position].value = ""
        adapter?.notifyItemChanged(position)
    }

    override fun onDetailsUpdated() {
        val bundle = Bundle()
        // The edited list goes back into the section before it is returned, with the caller's list
        // position passed back unchanged.
        section?.subSections = subSections
        bundle.putParcelable(bundleKey, section)
        setResult(RESULT_OK, Intent().putExtra(bundleKey, bundle).putExtra(positionKey, intent.getIntExtra(positionKey, -1)))
        finish()
    }

    /** Turns the permissions a picker needs into the request askPermissions sends. */
    class PermissionProvider {
        /**
         * Returns the permissions unchanged, as the array askPermissions takes.
         */
        fun createPermissionRequests(vararg permissions: String): Array<out String> = permissions
    }

    companion object {
        const val bundleKey = "EXTRA_SECTION"
        const val userIdKey = "EXTRA_USER_ID"
        const val positionKey = "EXTRA_POSITION"
        /**
         * onRequestPermissionsResult picks the document or the camera picker by these codes.
         */
        const val documentRequestCode = 4001
        const val imageRequestCode = 4002
    }
}
