/*
 * Shows a student's profile as expandable sections in a RecyclerView and routes every edit,
 * download, chat and contact action that starts from those sections. onCreateView injects and
 * attaches the presenter, and bindViews wires pull-to-refresh. The presenter returns data through
 * showInfo, which rebuilds InfoSectionAdapter over the shared options list and re-expands
 * selectedPosition. Edits open other activities with request codes 1001 (section editor) or 101
 * (parent add/edit), and onActivityResult either patches options in place or refetches. A Bank
 * Details edit may first go through OTP verification, with pendingItem and pendingPosition held
 * until retryPendingEdit.
 */
package app.injection.userprofile.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.analytics.ProfileAnalytics
import app.analytics.webengage.WebEngageAnalytics
import app.ui.dialog2.MessageImageDialog
import app.inject.payactivity.isGreaterThan
import app.inject.payactivity.isNo
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isNullOrInvalid
import app.profile.tabs.BaseProfileTabFragment
import app.editprofile.di.OtpSheetCallback
import app.ui.editprofile.bottomsheet.OtpVerificationSheet
import app.util.AppHelper
import app.util.AttachmentDownloader
import app.util.FileUtils
import app.util.call
import app.util.emailTo
import app.util.sendSMS

import co.valmera.app.R
import co.valmera.app.data.model.chat.DbParticipant
import co.valmera.app.data.model.studentprofile.MetaData
import co.valmera.app.data.model.studentprofile.Tab
import co.valmera.app.data.model.studentprofile.info.InfoAdapterModel
import co.valmera.app.data.model.studentprofile.info.InfoItemModel
import co.valmera.app.data.model.studentprofile.info.InfoResponseModel
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity
import co.valmera.app.ui.common.edituserprofile.EditUserProfile
import co.valmera.app.ui.common.userprofile.UserProfileActivity
import co.valmera.app.ui.common.userprofile.editparent.AddEditParentActivity

import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.android.synthetic.main.fragment_student_info.*

import java.util.HashMap

import javax.inject.Inject

/**
 * OtpVerificationSheet is given this fragment as its callback target, and the presenter is typed
 * on the StudentInfoView it implements.
 */
class StudentInfoFragment : BaseProfileTabFragment(), StudentInfoView, OtpSheetCallback {

    /**
     * Set in onAttach from the host activity; it receives every name change found in loaded or
     * edited section data.
     */
    private var listener: OnFragmentInteractionListener?=null

    private lateinit var adapter: InfoSectionAdapter
    /**
     * Assigned in showInfo and passed to the adapter; toggleSection and onActivityResult change
     * its entries and then call notify, so neither may run before the first showInfo.
     */
    private lateinit var options: ArrayList<InfoAdapterModel>

    /**
     * Section to expand on the next showInfo; it starts at 0, becomes 1 after a parent add, edit
     * or delete, and takes the returned position after a section-3 edit.
     */
    private var selectedPosition: Int = 0

    var bottomSheet: BottomSheetDialog? = null
    var editOptionView: TextView? = null
    var deleteOptionView: TextView? = null
    var cancelOptionView: TextView? = null

    /**
     * Set in onSectionItemClick when the beneficiary_name entry is blank; it skips the OTP step
     * and later triggers the success snackbar for a section-3 result.
     */
    private var beneficiaryMissing = false

    /**
     * Item and position held across the OTP sheet so retryPendingEdit can open the editor; -1
     * means no position has been set yet.
     */
    private var pendingItem: InfoAdapterModel? = null
    private var pendingPosition = -1

    /**
     * Looked up in bindViews and shown by showInfo only for the own-profile case.
     */
    private var hintLayout: LinearLayout? = null
    private var hintCloseView: ImageView? = null

    @Inject
    lateinit var presenter: StudentInfoMvpPresenter<StudentInfoView>

    /**
     * Must run before any presenter call; onCreateView calls it, and onRetry checks isInitialized
     * because it can be reached earlier.
     */
    fun inject() {
        appComponent!!.injectStudentInfoFragment(this)
        presenter.attachPresenter(this)
    }

    /**
     * A host that does not implement the listener makes attachment fail with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inject()
        return inflater.inflate(R.layout.fragment_student_info, container, false)
    }

    fun onInfoLoaded() {
    }

    fun onInfoEmpty() {
    }

    /**
     * true shows the base loader; false only stops the swipe spinner, and the null check covers
     * the case where the layout view is not there.
     */
    override fun setRefreshing2(refreshing: Boolean) {
        if (refreshing) {
            super.showLoader()
        } else {
            if (swipe_refresh_layout != null && swipe_refresh_layout.isRefreshing) {
                swipe_refresh_layout.isRefreshing = false
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            super.showPlaceholder()
        } else {
            if (!swipe_refresh_layout.isRefreshing) {
                swipe_refresh_layout.isRefreshing= true
            }
        }
    }

    override fun bindViews(view: View) {
        // Pull-to-refresh refetches for metaData's userId, where the !! throws if metaData or
        // userId is null, and uses category -1 when there is no tab.
        swipe_refresh_layout.setOnRefreshListener {
            presenter.fetchTabs(metaData?.userId!!,tab?.tabCategory ?: -1)
        }

        hintLayout = view.findViewById(co.april2019.raksha.R.id.ll_hint)
        hintCloseView = view.findViewById(co.april2019.raksha.R.id.iv_close_hint)

        ViewCompat.setNestedScrollingEnabled(recyclerView, false)
        // Fetches here only when the base reports initialized and permissionFlag is still false,
        // so the data is not loaded twice.
        if (initialized && !permissionFlag) {
            onRetry()
        }
    }

    /**
     * Does nothing until the presenter is injected; setting permissionFlag stops bindViews from
     * fetching again.
     */
    override fun onRetry() {
        if (::presenter.isInitialized) {
            presenter.fetchTabs(metaData?.userId!!,tab?.tabCategory ?: -1)
            permissionFlag = true
        }
    }

    fun canEditInfo(): Boolean {
        return presenter.isTutorUser() && presenter.isLoggedIn()
    }

    override fun showInfo(infoResponseModel: InfoResponseModel) {
        // The hint shows for a tutor viewing a student profile with tabs open; closing it saves
        // the setting as false and hides the hint.
        val isOwnProfile = (presenter.isTutorUser() && presenter.isTabsOpen() && metaData?.type == AppHelper.UserRole.STUDENT.value)
        if (isOwnProfile) {
            hintLayout?.visibility = View.VISIBLE
            hintCloseView?.setOnClickListener {
                presenter.updateSetting(false)
                hintLayout?.visibility = View.GONE
            }
        }

        //Name Update
        val responseData= infoResponseModel.data.responseData
        // Only the first section is checked, and only when its sectionId is 1; each subsection
        // named "name" (any case) with a value sends that value to the host.
        if (responseData.size > 0) {
            if (responseData[0].sectionId == 1) {
                val subSections = responseData[0].subSections

                if (!subSections.isNullOrEmpty()) {
                    subSections.forEach {
                        if (it.subSectionName?.equals("name", true) == true) {
                            it.value?.let { value -> listener?.onNameChanged(value) }
                        }
                    }
              }
          }
        }

        options = infoResponseModel.data.responseData
        val canEditInfo= canEditInfo()

        val isTutor= presenter.isTutorUser()

        // false when metaData is null; otherwise compares the logged-in user id with the profile's
        // userId.
        val isSelf = metaData?.let { presenter.getDataManager().getUserId() == it.userId } ?: false

        // The adapter and layout manager are rebuilt on each response, so any old adapter state is
        // dropped.
        adapter = InfoSectionAdapter(canEditInfo, isTutor, isSelf, options, this)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // Re-expands the remembered section; an empty response leaves every section collapsed.
        if (options.size > 0) {
            toggleSection(selectedPosition)
        }
    }


    /**
     * Keeps at most one section open, using the first expanded one it finds. Example: with 2 open,
     * tapping 2 collapses it and returns; tapping 4 collapses 2, expands 4, stores 4 in
     * selectedPosition and scrolls there.
     */
    override fun toggleSection(position: Int) {
        val arrTmpSection = options.filter { it.isExpended }
        if (arrTmpSection.isNotEmpty()) {
            val index = options.indexOf(arrTmpSection[0])
            options[index].isExpended = false
            options[index] = options[index]
            if (index == position) {
                adapter.notifyDataSetChanged()
                return
            }
        }

        options[position].isExpended = true
        options[position] = options[position]
        adapter.notifyDataSetChanged()
        selectedPosition = position
        recyclerView.scrollToPosition(position)
    }


    override fun onItemChanged(position: Int, item: InfoItemModel) {
        // Opening or downloading a file needs write storage access; without it, request code 1002
        // and the presenter's permission list go to setItems.
        if (isValid("android.permission.WRITE_EXTERNAL_STORAGE")) {
            handleFileClick(item, position)
        } else {
            setItems(1002, *presenter.getPermissionArrayFor("android.permission.WRITE_EXTERNAL_STORAGE"))
        }
    }

    override fun onItemEditClick(itemModel: InfoItemModel) {
        showEditBottomSheet(itemModel)
    }

    override fun onItemDeleteClick(itemModel: InfoItemModel) {
        // Logs the chat event and opens a chat with the item's subSectionName, id and iconUrl,
        // with a null name or icon passed as an empty string.
        logScreenEvent("profile_chat_click")
        openChatWindow(itemModel.subSectionName ?: "", itemModel.id, itemModel.iconUrl ?: "")
    }

    override fun onSectionItemClick(item: InfoAdapterModel, position: Int) {
        // When isInternational is null or invalid, the editor opens at once with no OTP check and
        // no pending state.
        val isInternational = presenter.getSelectedOrganization()?.isInternational
        if(isInternational.isNullOrInvalid()){
            openSectionEditor(item, position)
            return
        }

        pendingItem = item
        pendingPosition = position
        beneficiaryMissing = false

        // Any beneficiary_name entry (any case) with a null or empty value marks the beneficiary
        // as missing.
        item.subSections?.forEach {
            if (it.key.equals("beneficiary_name", true)) {
                if (it.value.isNullOrEmpty()) {
                    beneficiaryMissing = true
                }
            }
        }

        // A number longer than 12 characters loses its first three, so "+919876543210" (13)
        // becomes "9876543210"; any exception gives "".
        val mobileNumber = try {
            if (presenter.getMobileNumber()?.length.isGreaterThan(12)) presenter.getMobileNumber()?.removeRange(0, 3) else presenter.getMobileNumber()
        }catch (e: Exception){
            e.printStackTrace()
            ""
        }

        // OTP is required only when the beneficiary is present, the section name is exactly "Bank
        // Details" (case-sensitive), a number exists and the organization is not international;
        // every other case opens the editor directly.
        if (!beneficiaryMissing && item.sectionName.equals("Bank Details") && mobileNumber.isNotEmpty() && presenter.getSelectedOrganization()?.isInternational.isNo()) {
            OtpVerificationSheet(permissionPrefs, null, this, "bank_update", mobileNumber).show(childFragmentManager, "OtpVerifyBottomSheet")
        } else {
            openSectionEditor(item, position)
        }
    }

    /**
     * Reopens the editor for the held section; does nothing if no item is pending.
     */
    override fun retryPendingEdit() {
        pendingItem?.let {
            openSectionEditor(it, pendingPosition)
        }
    }

    fun openSectionEditor(item: InfoAdapterModel, position: Int) {
        // Analytics include sectionId only when it isn't -1 and sectionName only when it is
        // non-empty.
        val map = HashMap<String, Any>()
        map["ACTION"] = "Profile Section Edit"
        if (item.sectionId != -1) map["sectionId"] = item.sectionId
        if (!TextUtils.isEmpty(item.sectionName)) map["sectionName"] = item.sectionName.toString()
        ProfileAnalytics.trackUserProfile(requireContext(), map, metaData?.userId ?: -1)

        val intent = Intent(requireContext(), EditUserProfile::class.java)
        val bundle = Bundle()
        // The item travels as a Parcelable inside a nested bundle under the same key, and
        // onActivityResult reads it back the same way.
        bundle.putParcelable(EditUserProfile.bundleKey, item)
        intent.putExtra(EditUserProfile.bundleKey, bundle)
        intent.putExtra(EditUserProfile.userIdKey, metaData?.userId)
        intent.putExtra(EditUserProfile.positionKey, position)
        // Request code 1001 routes the result to the section-edit branch of onActivityResult.
        startActivityForResult(intent, 1001)
    }

    override fun onSectionRemoved(userId: Int) {
        // The user id is passed as a String extra, not an Int.
        startActivity(Intent(activity, UserProfileActivity::class.java).putExtra("EXTRA_USER_ID", userId.toString()))
    }

    override fun onAddSectionClick() {
        val map = HashMap<String, Any>()
        map["ACTION"] = "Parent Add Click"
        ProfileAnalytics.trackUserProfile(requireContext(), map, metaData?.userId ?: -1)
        val intent = Intent(requireContext(), AddEditParentActivity::class.java)
        intent.putExtra("EXTRA_STUDENT_ID", metaData?.studentId)
        // Request code 101 makes onActivityResult refetch and select section 1.
        startActivityForResult(intent, 101)
    }

    fun handleFileClick(item: InfoItemModel, position: Int) {
        // An empty value means there is no file: editable items go to the adapter's click
        // handling, and others show a permission error.
        if (item.value.isNullOrEmpty()) {
            if (item.isValueEditable == AppHelper.TriState.YES.value) {
                adapter.onItemClicked(position)
            } else {
                showErrorCode(R.string.you_dont_have_permission)
            }
            return
        }

        val downloadsPath = AttachmentDownloader.getDownloadsPath(requireContext())
        // File name is the last path segment of the attachment URL
        val downloadFileName = item.value.toString().substring(item.value.toString().lastIndexOf("/")+1)
        var downloadedFile = AttachmentDownloader.getDownloadFile(requireContext(), downloadFileName)

        // A download runs only when a file object is returned but not yet on disk; a null result
        // falls to the else branch, where let does nothing.
        if (downloadedFile?.exists() == false) {
            setLoading(true)

            if (downloadsPath != null)
                PRDownloader.download(item.value.toString(), downloadsPath, downloadFileName).build().start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        setRefreshing2(true)
                        // Download callbacks can arrive after the fragment is detached, so a null
                        // context ends the callback.
                        val ctx = context ?: return
                        downloadedFile = AttachmentDownloader.getDownloadFile(ctx, downloadFileName)
                        downloadedFile?.let { FileUtils.openFile(ctx, it) }
                    }

                    override fun onError(error: Error) {
                        setRefreshing2(true)
                        val ctx = context ?: return
                        Toast.makeText(ctx, ctx.getString(R.string.error_while_downloading_file), Toast.LENGTH_SHORT).show()
                    }
                })
        } else {
            downloadedFile?.let { FileUtils.openFile(requireContext(), it) }
        }
    }

    override fun onDeleteSuccess() {
        // Refetches and makes section 1 the one expanded on the next showInfo.
        presenter.fetchTabs(metaData?.userId!!,tab?.tabCategory ?: -1)
        selectedPosition = 1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Section edits come back with the changed item and its position in the returned Intent.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            val bundle = data.getBundleExtra(EditUserProfile.bundleKey)
            val item = bundle?.getParcelable<InfoAdapterModel>(EditUserProfile.bundleKey)
            val position = data.getIntExtra(EditUserProfile.positionKey, -1)

            // Section 3 is refetched from the server rather than patched locally; the snackbar
            // shows only if the beneficiary was missing at click time. The early return happens
            // only when metaData exists; otherwise the code falls through to the local patch
            // below.
            if (item != null && item.sectionId == 3) {
                if (beneficiaryMissing) {
                    showSnackbar(getString(R.string.information_updated_successfully))
                }

                metaData?.let {
                    presenter.fetchTabs(it.userId,tab?.tabCategory ?: -1)
                    selectedPosition= position
                    return
                }
            }

            // A position of -1 means none was returned, so the list is left as it is.
            if (item != null && position > -1) {
                val map = HashMap<String, Any>()
                map["ACTION"] = "Profile Section Save"
                if (item.sectionId != -1) map["sectionId"] = item.sectionId
                if (!TextUtils.isEmpty(item.sectionName)) map["sectionName"] = item.sectionName.toString()
                ProfileAnalytics.trackUserProfile(requireContext(), map, metaData?.userId ?: -1)


                // The returned item replaces the old entry and stays expanded, so the open section
                // does not collapse after saving.
                item.isExpended = true
                options[position] = item
                adapter.notifyItemChanged(position)

                // For section 1, a non-empty name is always sent to the host and saved through the
                // presenter only on the user's own profile; "about" updates the bio only on the
                // own profile and only when non-empty.
                item.subSections?.forEach {
                    if (item.sectionId == 1) {
                        if (it.subSectionName?.equals("name", true) == true) {
                            if (!TextUtils.isEmpty(it.value)) {
                                listener?.onNameChanged(it.value!!)

                                if(metaData?.userId == presenter.getDataManager().getUserId()) {
                                    presenter.updateName(it.value!!)
                                }
                            }
                        }

                        if (it.subSectionName?.equals("about", true) == true) {
                            if (metaData?.userId == presenter.getDataManager().getUserId() && !TextUtils.isEmpty(it.value)) {
                                presenter.updateBio(it.value!!)
                            }
                        }
                    }
                }
            }
        }

        // Covers both parent add and parent edit, since both start with code 101.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            presenter.fetchTabs(metaData?.userId!!,tab?.tabCategory ?: -1)
            selectedPosition = 1
        }
    }

    /**
     * The dialog is created once and reused, but its content view is inflated again on each call,
     * so the listeners below use the current item.
     */
    fun showEditBottomSheet(item: InfoItemModel) {
        if (bottomSheet == null) {
            bottomSheet = BottomSheetDialog(requireContext())
        }
        val chatOptionsView = layoutInflater.inflate(R.layout.layout_bottomsheet_chats_new, null)

        editOptionView = chatOptionsView.findViewById(R.id.tv_option_1)
        editOptionView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_pencil_grey, 0, 0, 0)
        editOptionView?.text = getString(R.string.edit_parent)
        editOptionView?.visibility = View.VISIBLE

        deleteOptionView = chatOptionsView.findViewById(R.id.tv_option_2)
        deleteOptionView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_delete_new, 0, 0, 0)
        deleteOptionView?.text = getString(R.string.delete_parent_alert_msg)
        deleteOptionView?.visibility = View.VISIBLE

        cancelOptionView = chatOptionsView.findViewById(R.id.tv_cancel)
        cancelOptionView?.setOnClickListener {
            val map = HashMap<String, Any>()
            map["ACTION"] = "Parent More Info Cancel"
            ProfileAnalytics.trackUserProfile(requireContext(), map, metaData?.userId ?: -1)
            bottomSheet?.dismiss()
        }

        bottomSheet?.setContentView(chatOptionsView)

        // Opens the parent editor with the item's fields; value is sent as the number and value2
        // as the email, under request code 101.
        editOptionView?.setOnClickListener {
            val map = HashMap<String, Any>()
            map["ACTION"] = "Parent Edit Clicked"
            ProfileAnalytics.trackUserProfile(requireContext(), map, metaData?.userId ?: -1)
            bottomSheet?.dismiss()
            val intent = Intent(requireContext(), AddEditParentActivity::class.java)
            intent.putExtra("EXTRA_STUDENT_ID", metaData?.studentId)
            intent.putExtra("EXTRA_PARENT_ID", item.id)
            intent.putExtra("EXTRA_USER_NAME", item.subSectionName)
            intent.putExtra("EXTRA_USER_NUMBER", item.value)
            intent.putExtra("EXTRA_USER_EMAIL", item.value2)
            intent.putExtra("SIGNED_UP_KEY", item.signedUp)
            startActivityForResult(intent, 101)
        }

        // After confirmation, deleteParent gets the student id and the item's parentId, with -1
        // used when either is missing.
        deleteOptionView?.setOnClickListener {
            val map = HashMap<String, Any>()
            map["ACTION"] = "Parent More Info Delete Clicked"
            ProfileAnalytics.trackUserProfile(requireContext(), map, metaData?.userId ?: -1)
            context?.let {
                bottomSheet?.dismiss()
                MessageImageDialog(it, 1, R.drawable.ic_delete_dialog, getString(R.string.delete_confirmation), String.format(getString(R.string.you_are_about_to_remove_name), item.subSectionName.orEmpty()), getString(R.string.remove_caps), object : MessageImageDialog.ChoiceListener {
                    override fun onDone(index: Int) {
                        val map = HashMap<String, Any>()
                        map["ACTION"] = "Parent Deleted"
                        ProfileAnalytics.trackUserProfile(requireContext(), map, metaData?.userId ?: -1)
                        presenter.deleteParent(metaData?.studentId ?: -1, item.parentId ?: -1)
                    }

                    override fun onCancel(index: Int) {
                        ProfileAnalytics.fireWebEngage("Profile_Delete Cancel", HashMap<String, Any>(), requireContext())
                    }
                }
                ).show()
            }
        }

        bottomSheet?.show()
    }

    /**
     * The chat screen gets a DbParticipant built from the given name, id and image under
     * "Participant_Parcel".
     */
    fun openChatWindow(name: String, testUserId: Int, imageUrl: String) {
        val intent = Intent(requireContext(), ChatWindowActivity::class.java)
        intent.putExtra("Participant_Parcel", DbParticipant().apply {
            this.name = name
            userId = testUserId
            this.imageUrl = imageUrl
        })
        startActivity(intent)
    }

    override fun showParentInfo(type: String, value: String?) {
        // Email, call or SMS is chosen by the field type; an unknown type or a null value does
        // nothing.
        when (type) {
            AppHelper.FieldInputType.EMAIL.value -> {
                value?.let { requireContext().emailTo(it) }
            }
            AppHelper.FieldInputType.MOBILE.value -> {
                 value?.let { requireContext().call(it) }
            }
            AppHelper.FieldInputType.SMS.value -> {
                value?.let { requireContext().sendSMS(it) }
            }
        }
    }

    fun logScreenEvent(eventName: String) {
        // Every event logged here carries the same screen_name attribute.
        val eventAttributes = HashMap<String, Any>()
        eventAttributes["screen_name"] = "user_profile_screen"
        WebEngageAnalytics.track(eventName, eventAttributes, requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The profile metadata and tab are stored as Parcelables under the base class's keys.
         */
        fun newInstance(data: MetaData?, tab: Tab): StudentInfoFragment {
            val args = Bundle()
            args.putParcelable(metaDataKey, data)
            args.putParcelable(tabKey, tab)
            val fragment = StudentInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The host activity must implement this; onAttach enforces it, and it receives the name from
     * loaded or saved section data.
     */
    interface OnFragmentInteractionListener {
        fun onNameChanged(name:String)
    }
}
