/*
 * Shows one user's profile: a header with name and avatar, a tabbed pager of child fragments and a
 * floating action button tied to the batch tab. onAttach reads the user id and starting tab from
 * the arguments. setupView binds views, injects and attaches the presenter. bindViews builds the
 * pager adapter and calls onRetry, which asks the presenter for the tabs; the presenter answers
 * through showTabs, which fills the pager, picks the starting tab and starts the visible page's
 * first load. Picture changes run from onClick through the bottom sheet, the photo picker,
 * onActivityResult and uploadProfilePicture, and the host hears of each result through
 * ProfileChangeListener.
 */
package app.injection.userprofile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.batches.progress.BatchProgressFragment
import app.inject.payactivity.pager.TitledFragmentAdapter
import app.injection.userprofile.menu.StudentAssignmentFragment
import app.injection.userprofile.parent.CoursesFragment
import app.injection.userprofile.payments.StudentPaymentsFragment
import app.injection.userprofile.settings.StudentInfoFragment
import app.presenter.callbacks.AttachmentCallback
import app.student.performance.PerformanceFragment
import app.ui.base.BaseFragment
import app.ui.dialog.BottomSheetHelper
import app.ui.dialog.BottomSheetListener
import app.util.AppHelper
import app.util.AppUtils
import app.util.AttachmentUploadTask
import app.util.FileUtils
import app.util.ViewUtils
import butterknife.ButterKnife
import co.valmera.app.R
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.data.model.studentprofile.MetaData
import co.valmera.app.data.model.studentprofile.TabsResponseModel
import co.valmera.app.ui.common.bottomSheet.MyBottomSheetDTO
import co.valmera.app.ui.common.userprofile.ProfilePictureViewingActivity
import kotlinx.android.synthetic.main.fragment_user_profile.*
import java.io.File
import java.util.Locale
import javax.inject.Inject

/**
 * Acts as the presenter's view, the click listener for both picture views and the bottom sheet
 * listener; the host activity must implement ProfileChangeListener or onAttach throws.
 */
class UserProfileFragment : BaseFragment(), StudentProfileView, View.OnClickListener,
    BottomSheetListener {

    @Inject
    lateinit var presenter: StudentProfilePresenterContract<StudentProfileView>
    private var pagerAdapter: TitledFragmentAdapter? = null
    /**
     * Stays -1 when the fragment has no arguments, and onRetry fetches nothing while it is -1.
     */
    private var userId: Int = -1
    /**
     * Set through updateFabVisibility; configureFab reads it to keep the FAB hidden on the batch
     * tab when it is true.
     */
    private var fabHidden = false
    /**
     * True only while the current page is a BatchProgressFragment and the user is not a parent
     * user; updateFabVisibility shows the FAB only in that state.
     */
    private var batchTabSelected = false
    private var bottomSheetHelper: BottomSheetHelper? = null
    /**
     * Header data from the latest showTabs; it is null until the tabs arrive, so the picture
     * actions skip the steps that need a user id or URL.
     */
    private var metaData: MetaData? = null
    /**
     * Raw tab name from the arguments; showTabs maps singular names to the plural tab titles
     * before looking them up.
     */
    private var initialTabName: String? = null
    private var changeListener: ProfileChangeListener? = null
    /**
     * Bound to the main looper so upload failures reach the views on the UI thread.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())


    companion object {
        // The two argument keys written here are the ones onAttach reads back.
        fun newInstance(userId: Int, tab: String): UserProfileFragment {
            val bundle = Bundle().apply {
                putString("EXTRA_TAB_NAME", tab)
                putInt("EXTRA_USER_ID", userId)
            }
            return UserProfileFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onActiveStateChanged(isActive: Int) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_user_profile, container, false).also {
            setupView(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any upload-failure callback still queued, so it cannot run after the fragment is
        // destroyed.
        handler?.run {
            removeCallbacksAndMessages(null)
        }
    }


    override fun onDestroyView() {
        // Pairs with attachPresenter in setupView, so each created view is attached once and
        // detached once.
        presenter.onDetach()
        super.onDestroyView()
    }

    override fun showTabs(response: TabsResponseModel.TabsResponse?) {

        // Each tab reuses the child fragment the FragmentManager already holds for its pager slot
        // (found by the position it is added at) and only builds a new one when none exists, so recreated pages
        // keep their state instead of being duplicated.
        response?.apply {
            this@UserProfileFragment.metaData = this.metaData
            userName.text = metaData.name
            ViewUtils.loadUserAvatar(profilePicture, this.metaData.imageUrl, this.metaData.name)
            for (tab in this.tabs) {
                when (tab.tabName) {
                    AppHelper.CourseDetailTab.INFO.value -> {
                        // The adapter count is the slot this tab will take: with INFO and BATCHES
                        // already added, the next tab is looked up at position 2.
                        val fragment = TitledFragmentAdapter.findFragment(childFragmentManager,
                            viewPagerProfileTabs.id, pagerAdapter!!.count)?.let {
                            it as StudentInfoFragment
                        } ?: StudentInfoFragment.newInstance(this.metaData, tab)
                        pagerAdapter?.addFragmentWithTitle(fragment,
                            tab.tabNameToShow?.lowercase(Locale.getDefault()))
                    }
                    AppHelper.CourseDetailTab.BATCHES.value -> {
                        val fragment = TitledFragmentAdapter.findFragment(childFragmentManager,
                            viewPagerProfileTabs.id, pagerAdapter!!.count)?.let {
                            it as BatchProgressFragment
                        } ?: BatchProgressFragment.newInstance(this.metaData, tab)
                        pagerAdapter?.addFragmentWithTitle(fragment,
                            tab.tabNameToShow?.lowercase(Locale.getDefault()))
                    }
                    AppHelper.CourseDetailTab.COURSES.value -> {
                        val fragment = TitledFragmentAdapter.findFragment(childFragmentManager,
                            viewPagerProfileTabs.id, pagerAdapter!!.count)?.let {
                            it as CoursesFragment
                        } ?: CoursesFragment.newInstance(this.metaData, tab)
                        pagerAdapter?.addFragmentWithTitle(fragment,
                            tab.tabNameToShow?.lowercase(Locale.getDefault()))
                    }
                    AppHelper.CourseDetailTab.PERFORMANCE.value -> {
                        val fragment = TitledFragmentAdapter.findFragment(childFragmentManager,
                            viewPagerProfileTabs.id, pagerAdapter!!.count)?.let {
                            it as PerformanceFragment
                        } ?: PerformanceFragment.newInstance(this.metaData, tab)
                        pagerAdapter?.addFragmentWithTitle(fragment,
                            tab.tabNameToShow?.lowercase(Locale.getDefault()))
                    }

                    AppHelper.CourseDetailTab.PAYMENTS.value -> {
                        val fragment = TitledFragmentAdapter.findFragment(childFragmentManager,
                            viewPagerProfileTabs.id, pagerAdapter!!.count)?.let {
                            it as StudentPaymentsFragment
                        } ?: StudentPaymentsFragment.newInstance(this.metaData, tab)
                        pagerAdapter?.addFragmentWithTitle(fragment,
                            tab.tabNameToShow?.lowercase(Locale.getDefault()))
                    }
                    AppHelper.CourseDetailTab.ASSIGNMENTS.value -> {
                        val fragment = TitledFragmentAdapter.findFragment(childFragmentManager,
                            viewPagerProfileTabs.id, pagerAdapter!!.count)?.let {
                            it as StudentAssignmentFragment
                        } ?: StudentAssignmentFragment.newInstance(this.metaData, tab)
                        pagerAdapter?.addFragmentWithTitle(fragment,
                            tab.tabNameToShow?.lowercase(Locale.getDefault()))
                    }
                    else -> {
                        //default will be currently the batch tab
                        val fragment = BatchProgressFragment.newInstance(this.metaData, tab)
                        pagerAdapter?.addFragmentWithTitle(fragment,
                            tab.tabNameToShow?.lowercase(Locale.getDefault()))
                    }
                }
            }
        }

        viewPagerProfileTabs.adapter = pagerAdapter
        // Keeping as many offscreen pages as there are tabs keeps every page alive, so five tabs
        // give a limit of five; with no adapter the fallback is 1, and ViewPager treats a count of
        // 0 as its default of 1.
        viewPagerProfileTabs.offscreenPageLimit = pagerAdapter?.count ?: 1
        viewPagerProfileTabs.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Switching pages updates the FAB for the new tab and triggers that page's first load
            // if it has not yet run, since permissionFlag stays false until onRetry succeeds; a page
            // the pager has not added yet loads from its own bindViews.
            override fun onPageSelected(position: Int) {
                val fragment = pagerAdapter?.getItem(position)
                configureFab(fragment)
                // The same item is fetched again and cast, so every page the adapter holds has to
                // be a BaseFragment.
                val baseFragment = pagerAdapter?.getItem(position) as BaseFragment?
                if (baseFragment != null) {
                    if (!baseFragment.permissionFlag && baseFragment.isAdded) baseFragment.onRetry()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        if (!TextUtils.isEmpty(initialTabName)) {
            // Maps singular argument values to the tab titles: "batch" becomes "batches",
            // "payment" becomes "payments", and any other value passes through unchanged.
            initialTabName = when (initialTabName) {
                "course" -> {
                    "courses"
                }
                "payment" -> {
                    "payments"
                }
                "batch" -> {
                    "batches"
                }
                "assignment" -> {
                    "assignments"
                }
                else -> {
                    initialTabName
                }
            }
            // Titles are compared in lowercase; for "payment" mapped to "payments" at index 4 the
            // pager opens on page 4, and when no title matches it stays on page 0.
            if (pagerAdapter?.indexOfTitle(initialTabName?.lowercase(Locale.getDefault())) != -1) {
                viewPagerProfileTabs.currentItem =
                    pagerAdapter?.indexOfTitle(initialTabName?.lowercase(Locale.getDefault())) ?: 0
            }
        }
        // The tab strip is linked only after the adapter and the starting page are set, so it
        // opens showing that page.
        profileTabs.setupWithViewPager(viewPagerProfileTabs)
        // The current page does not get onPageSelected on first display, so its FAB is set and its
        // first load started here by hand (or by its own bindViews when the pager has not added it yet).
        if (pagerAdapter != null){
            if (pagerAdapter!!.count > 0){
                val baseFragment =
                    pagerAdapter?.getItem(viewPagerProfileTabs.currentItem) as BaseFragment?
                configureFab(baseFragment)
                if (baseFragment != null) {
                    baseFragment.initialized = true
                    if (!baseFragment.permissionFlag && baseFragment.isAdded) baseFragment.onRetry()
                }
            }
        }

    }

    /**
     * Order matters: presenter is lateinit, so attaching it before injection would throw, and the
     * views must be bound before anything touches them.
     */
    fun setupView(view: View) {
        setUnbinder(ButterKnife.bind(this, view))
        appComponent?.injectUserProfileFragment(this)
        presenter.attachPresenter(this)
        parentView = view as ViewGroup
    }

    /**
     * Shows the placeholder before the size check; an oversized file only shows the error, while
     * the local preview loaded in onActivityResult stays.
     */
    private fun handleImagePath(path: String) {
        val picFile = File(path)
        showPlaceholder()
        if (FileUtils.isValidFileSize(picFile)) uploadProfilePicture(picFile) else showErrorCode(R.string.profile_pic_should_be_1_10mb)
    }


    /**
     * The flag is set only when a fetch is really sent, so bindViews calls again while no valid id
     * exists.
     */
    override fun onRetry() {
        if (userId > -1) {
            presenter.fetchTabs(userId)
            permissionFlag = true
        }

    }

    /**
     * Tells the host to refresh after the presenter reports a new image URL.
     */
    override fun onImageUpdated(url: String) {
        showErrorCode(R.string.profile_image_updated)
        changeListener?.onProfileRefreshed()
    }


    /**
     * Tapping the avatar opens the full-size viewer only when an image URL exists, using
     * "user_image" as the shared transition name. Tapping the edit view lists Upload (id 10) and,
     * only when an image exists, Delete (id 11); onBottomSheetItemClick handles both ids.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            co.april2019.raksha.R.id.profilePicture -> {
                if (!TextUtils.isEmpty(metaData?.imageUrl)) {
                    val options: ActivityOptionsCompat =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), profilePicture, "user_image")
                    startActivity(Intent(requireContext(), ProfilePictureViewingActivity::class.java).apply {
                        putExtra("USER_NAME", metaData?.name)
                        putExtra("USER_PROFILE_IMAGE", metaData?.imageUrl)
                    },
                        options.toBundle())
                }
            }
            co.april2019.raksha.R.id.ediProfilePicture -> {
                val list = ArrayList<MyBottomSheetDTO>().apply {
                    add(MyBottomSheetDTO(getString(R.string.label_upload_photo),
                        R.drawable.ic_upload_gray, 10))
                    if (!TextUtils.isEmpty(metaData?.imageUrl))
                        add(MyBottomSheetDTO(getString(R.string.label_delete_photo),
                            R.drawable.ic_chat_delete_new,
                            11))
                }
                // bottomSheetHelper is created in bindViews, so before that the safe call shows
                // nothing.
                bottomSheetHelper?.showOptions(list, "CHANGE_PHOTO_TAG")
            }
        }

    }

    override fun showEmptyImage() {
        showErrorCode(R.string.profile_image_removed)
        changeListener?.onProfileRefreshed()
    }

    /**
     * The arguments are read here so that userId is set before bindViews calls onRetry; a null
     * argument bundle leaves the id at -1.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is ProfileChangeListener) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
        changeListener = context
        userId = arguments?.getInt("EXTRA_USER_ID") ?: -1
        initialTabName = arguments?.getString("EXTRA_TAB_NAME")
    }


    /**
     * Does nothing when the FAB view is absent. On the batch tab for a non-parent user it shows
     * the FAB unless it was hidden and binds it to that fragment; on any other tab it hides it.
     */
    private fun configureFab(fragment: Fragment?) {
        fabUserProfile?.let {
            if (fragment is BatchProgressFragment && !presenter.isParentUser()) {
                batchTabSelected = true
                if (fabHidden) fabUserProfile.hide()
                else fabUserProfile.show()
                // The listener is replaced on each call, so a click always goes to the batch
                // fragment passed in most recently.
                fabUserProfile.setOnClickListener { v -> onBatchFabClick(fragment, v) }
            } else {
                batchTabSelected = false
                fabUserProfile.hide()
            }
        }
    }

    private fun onBatchFabClick(fragment: Fragment, v: View) {
        (fragment as BatchProgressFragment).requestToJoin()
    }


    /**
     * Runs on each view creation, so the adapter and bottom sheet helper are rebuilt against the
     * current childFragmentManager.
     */
    override fun bindViews(view: View) {
        pagerAdapter = TitledFragmentAdapter(childFragmentManager)
        ediProfilePicture.setOnClickListener(this)
        profilePicture.setOnClickListener(this)
        bottomSheetHelper = BottomSheetHelper(childFragmentManager, this)
        // Binding the views fetches the tabs unless a fetch has already been requested.
        if (!permissionFlag) onRetry()
    }

    fun setUserName(name: String) {
        userName.text = name
    }


    /**
     * Passing false shows the FAB only while the batch tab is current; true hides it, and the
     * stored value keeps it hidden when configureFab runs again.
     */
    fun updateFabVisibility(visible: Boolean) {
        fabUserProfile?.let {
            fabHidden = visible
            if (batchTabSelected && !visible) fabUserProfile.show()
            else
                fabUserProfile.hide()
        }
    }

    /**
     * Reached after the permission request in openImagePicker; the picker opens only when every
     * permission was granted, otherwise a snackbar explains why it did not.
     */
    override fun onPermissionSettled(requestCode: Int, isAllGranted: Boolean) {
        if (!isAllGranted) showSnackbar(getString(R.string.camera_storage_permission_alert)) else openImagePicker()
    }

    /**
     * Opens a single-photo picker when storage and camera access are both granted; otherwise it
     * requests them with code 1 and waits for onPermissionSettled.
     */
    fun openImagePicker() {
        if (isValid(Manifest.permission.WRITE_EXTERNAL_STORAGE) && isValid(Manifest.permission.CAMERA)) {
            hideKeyboard()
            // launch the photo picker; the result arrives in onActivityResult
            droidninja.filepicker.FilePickerBuilder.instance
                .setMaxCount(1)
                .setActivityTheme(R.style.FilePickerTheme)
                .enableDocSupport(true)
                .sortDocumentsBy(droidninja.filepicker.models.sort.SortingTypes.NAME)
                .pickPhoto(this)
        } else {
            val permissionArray =
                presenter.getPermissionArrayFor(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            setItems(1, *permissionArray)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 233 is the request code of the photo picker
        if (requestCode == 233 && resultCode == Activity.RESULT_OK && data != null) {
            // Checks for a non-empty selection first, so the non-null assertion and first() below
            // cannot fail.
            val isSelectionSuccessful = data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")?.isNotEmpty() ?: false
            if (isSelectionSuccessful) {
                // get the selected uri's
                val photos = data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")!!
                val imagePath =
                    FileUtils.resolveLocalPath(requireContext(), photos.first().toString())
                // The local path replaces the image URL right away, so tapping the avatar before
                // the upload finishes shows the local file.
                metaData?.imageUrl = imagePath
                imagePath?.apply {
                    ViewUtils.loadLocalCircularImage(profilePicture, this)
                    handleImagePath(imagePath)
                }
            }
        }
    }

    override fun onStudentDeleted() {

    }

    /**
     * When the upload reports an attachment, the loader is shown and the presenter saves the
     * attachment's URL for metaData's user id; if metaData or its userId is null, nothing is
     * saved. Failures are posted to the main-thread handler before they touch the views.
     */
    fun uploadProfilePicture(file: File) {
        val attachmentUploadTask = AttachmentUploadTask(file, presenter.getDataManager()).apply {
            setListener(object : AttachmentCallback {
                override fun onIdReceived(id: Long?) {
                    handleId(id!!)
                }

                override fun onAttachmentOpened(attachment: Attachment) {
                    showLoader()
                    metaData?.userId?.apply { presenter.updateImage(attachment.url, this) }
                }

                override fun onFailure(e: Exception) {
                    handler?.post { onUploadFailed(e) }
                }

                private fun onUploadFailed(e: Exception) {
                    showLoader()
                    e.printStackTrace()
                    showErrorCode(R.string.error_uploading_profile_pic)
                }

                fun handleId(id: Long) {

                }

            })
        }
        attachmentUploadTask.execute()
    }


    /**
     * The ids come from the list built in onClick. Delete sends an empty URL to the presenter,
     * resets the avatar to the name-based placeholder at once, and clears the stored URL so the
     * next menu leaves out Delete.
     */
    override fun onBottomSheetItemClick(item: MyBottomSheetDTO, tag: String?) {
        when (item.id) {
            10 -> {
                openImagePicker()
            }
            11 -> {
                val userId = metaData?.userId
                userId?.let { presenter.updateImage("", userId) }
                ViewUtils.loadUserAvatar(profilePicture, null, userName.text.toString())
                metaData?.imageUrl = null
            }
        }
    }

    /**
     * The host activity must implement this; it is called after an image is updated and after it
     * is removed.
     */
    interface ProfileChangeListener {
        fun onProfileRefreshed()
    }


}
