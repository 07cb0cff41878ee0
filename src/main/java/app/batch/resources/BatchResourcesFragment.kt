/*
 * Shows a paged, sortable, searchable and tag-filtered list of resource folders and videos, either
 * for one batch or, when the free-resource argument is set, for a free-material folder. bindViews
 * copies the fragment arguments into the shared ResourcesViewModel, which also holds the mode
 * flags, sort field, tags, search text and sharing data. Fetch results arrive through LiveData
 * observers and are appended to ContentAdapter. The adapter reports clicks and edit, delete,
 * rename and toggle requests back through ResourceListener. Those requests either call the view
 * model or start child activities whose results return through onActivityResult, and a full
 * refresh always goes through reloadResources, which clears the adapter, resets the view model and
 * fetches again.
 */
package app.batch.resources

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.BatchAnalytics
import app.analytics.webengage.WebEngageAnalytics
import app.inject.payactivity.setGone
import app.inject.payactivity.isNo
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isTrue
import app.inject.payactivity.isYoutubeType
import app.inject.payactivity.setVisible
import app.login.view.OrganizationView
import app.welronix.dialog.AppSharingBottomSheet
import app.ui.base.BaseFragment
import app.ui.base.ResourceStatus
import app.ui.base.RetrofitError
import app.ui.binding.FragmentResourcesBinding
import app.ui.binding.TwoOptionSheetBinding
import app.ui.dialog2.InputDialogFragment
import app.ui.dialog2.MessageDialogFragment
import app.ui.dialog2.MessageImageDialog
import app.util.AppHelper
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ShareHelper
import co.valmera.app.R
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.freeresources.FolderModel
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.model.resources.FreeResourceV2ApiModel
import co.valmera.app.data.model.resources.ResourceItem
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.ui.common.appWelronix.data.AnalyticsEventData
import co.valmera.app.ui.common.appWelronix.data.AppSharingData
import co.valmera.app.ui.common.freeresources.multilevelFolderDetails.MultilevelFolderDetailsActivity
import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity
import co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity
import co.valmera.app.ui.common.offline.player.OnlineExoPlayerActivity
import co.valmera.app.ui.tutor.batchdetails.resources.addresource.AddResourceActivity
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity
import co.valmera.app.ui.tutor.batchdetails.resources.ytcustom.YTPlayerActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.ArrayList
import java.util.HashMap

class BatchResourcesFragment : BaseFragment(), ContentAdapter.ResourceListener, OrganizationView {
    private lateinit var binding: FragmentResourcesBinding
    lateinit var viewModel: ResourcesViewModel
    private var host: ResourcesHost? = null
    private var isBatchVideoUploadEnabled = true
    private var sortMenu: PopupMenu? = null
    /**
     * Built on first use and then reused for every later show, so the click and dismiss listeners
     * attached in buildAddResourceDialog stay the same for the fragment's lifetime.
     */
    private val addResourceDialog by lazy { buildAddResourceDialog() }
    /**
     * The free-mode flag and canManageResources are read once, when the adapter is first touched
     * in setupRecyclerView after bindViews has loaded the arguments. Touching the adapter earlier
     * would freeze a null batch model, and a later updateCoownerSettings call does not change the
     * Boolean already passed to the adapter.
     */
    private val resourcesAdapter by lazy { ContentAdapter(ArrayList(), ArrayList(), this, viewModel.batchModel == null, canManageResources()) }

    /**
     * Both OrganizationView members read live from the view model, so they reflect whatever
     * organization and search text it holds at the time of the call.
     */
    override val organizationDetails: OrganizationDetails? get() = viewModel.getOrganization()
    override fun getSearchQuery(): String? = viewModel.searchText

    /**
     * The host is set only when the attaching context implements ResourcesHost. Every host call in
     * this class uses a safe call, so without one setFilterActive and onResourcesLoaded are
     * skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ResourcesHost) host = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentResourcesBinding.inflate(inflater, container, false)
        // Injection runs before the view model is created, and permissionPrefs is passed to the
        // provider as its factory argument.
        appComponent.injectBatchResourcesFragment(this)
        viewModel = ViewModelProvider(this, permissionPrefs)[ResourcesViewModel::class.java]
        val selectedOrganization = viewModel.getSelectedOrganization()
        // Upload is treated as enabled unless the selected organization's flag says no. The result
        // gates the add-resource header here and in populateFreeResources.
        isBatchVideoUploadEnabled = !selectedOrganization?.isBatchVideoUploadEnabled.isNo()
        return binding.root
    }

    override fun bindViews(view: View?) {
        viewModel.batchModel =
            arguments?.getParcelable<BatchBaseModel>("PARAM_BATCH_DETAILS")
        viewModel.coownerSettings =
            arguments?.getParcelable<BatchCoownerSettings>("PARAM_CO_OWNER_SETTINGS")
        // The boolean stored as PARAM_FREE_RESOURCE by create is what marks free-resource mode in
        // isCoowner. Every branch below that checks isCoowner is choosing between the
        // free-resource and batch behaviour.
        viewModel.isCoowner = arguments?.getBoolean("PARAM_FREE_RESOURCE", false) ?: false
        // A missing id falls back to 0. It is later sent as the parent folder to NewFolderActivity
        // and AddResourceActivity.
        viewModel.parentFolderId = arguments?.getInt("PARAM_ID", 0) ?: 0

        binding.layoutSection.tvSortType.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSecondaryText))
        setupSortMenu()
        setupSearchView()
        // The add header appears for tutors when upload is enabled. In free-resource mode the
        // tutor must also be logged in. For example, a logged-out tutor in free mode fails the
        // first clause, and the second clause requires batch mode, so the header is hidden.
        if (viewModel.isCoowner && viewModel.isTutorUser() && viewModel.isLoggedIn() && isBatchVideoUploadEnabled ||
            !viewModel.isCoowner && viewModel.isTutorUser() && isBatchVideoUploadEnabled) {
            binding.layoutHeader.headerContainer.setVisible()
            binding.emptySubMessage.setVisible()
        } else {
            // Parent users get the notice that the content is only accessible from the child's
            // account, and the filter row and search bar are hidden. onRetry never fetches a batch
            // list for them.
            if(viewModel.isParentUser()) {
                binding.noResources.setVisible()
                binding.layoutSection.rvFilterBy.setGone()
                binding.searchBar.searchLayout.setGone()
                binding.title.setText(R.string.this_will_only_accessible_by_your_childs_account)
            }
            binding.emptySubMessage.setGone()
            binding.layoutHeader.headerContainer.setGone()
        }

        if (!viewModel.isCoowner)
            binding.layoutHeader.headerText.setText(R.string.file_will_be_visible_all_students_in_batch)
        // Load the next page once the list is scrolled to the bottom.
        binding.nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
            // This fires only when the recycler's bottom edge lines up exactly with the viewport's
            // bottom. For example, a recycler bottom of 2400 with a height of 1600 and scrollY of
            // 800 gives 0. onRetry is called without reset, so the fetch continues from the view
            // model's current paging state and the SUCCESS branch appends the rows.
            if (binding.recyclerView.bottom - (binding.nestedScrollView.height + binding.nestedScrollView.scrollY) == 0) {
                if (!viewModel.loading) {
                    if (viewModel.hasMore) {
                        onRetry()
                    }
                }
            }
        }
        // A pull is ignored while the progress UI is showing. The spinner is cleared again in the
        // SUCCESS and ERROR branches of the resources observer, or directly in onRetry for parent
        // users.
        binding.swipeRefreshLayout.setOnRefreshListener {
            if(!isProgressShowing()) {
                binding.swipeRefreshLayout.isRefreshing = true
                reloadResources()
            }
        }
        // Sorting starts at creation date. setupSortMenu can change it later, and each change
        // triggers reloadResources.
        viewModel.sortBy = AppHelper.SortField.CREATED_AT.value
        binding.layoutSection.tvHeading.setText(R.string.total)

        // The tag filter entry is hidden in free-resource mode, so fetchTags and the SelectTags
        // flow start only from batch mode, apart from onNetworkChanged.
        if (viewModel.isCoowner)
            binding.layoutSection.llFilter.setGone()
        setupHelpVideos()
        setupRecyclerView()
        observeViewModel()
        // The host is notified once the views, adapter and observers are wired. No fetch has
        // finished at that point.
        host?.onResourcesLoaded()
    }

    /**
     * Besides the click listeners, this registers one observer per view model response. Each
     * follows the same pattern: LOADING shows the placeholder, and SUCCESS or ERROR calls
     * showLoader. An error is shown as a toast only when it is a RetrofitError carrying a
     * retrofitException, and any other error passes silently.
     */
    private fun observeViewModel() {
        binding.layoutSection.llSortType.setOnClickListener {
            sortMenu?.show()
        }
        binding.layoutSection.llFilter.setOnClickListener {
            viewModel.fetchTags()
        }
        // The add dialog opens only when the host confirms manage permission. The options inside
        // it repeat the permission check before acting.
        binding.layoutHeader.addResourceButton.setOnClickListener {
            if (host?.hasManagePermission().isTrue()) {
                addResourceDialog.show()
            }
        }
        binding.searchBar.searchLayout.setOnClickListener {
            if(binding.searchBar.searchView.isIconified) {
                binding.searchBar.searchText.setGone()
                binding.searchBar.searchView.isIconified = false
            }
        }
        // Search text is pushed into the view model's publisher from setupSearchView. A reload
        // happens only when this trigger emits, not on each keystroke handled here.
        viewModel.getSearchTriggered().observe(viewLifecycleOwner) {
            reloadResources()
        }
        viewModel.getFreeResources().observe(viewLifecycleOwner) { res ->
            when (res.status) {
                ResourceStatus.LOADING -> {
                    showPlaceholder()
                }
                ResourceStatus.SUCCESS -> {
                    showLoader()
                    binding.swipeRefreshLayout.isRefreshing = false
                    // A SUCCESS result appends rows to the adapter rather than replacing them.
                    // Callers that need a fresh list go through reloadResources, which clears the
                    // adapter first.
                    res.data?.let {
                        populateFreeResources(it)
                    }
                }
                ResourceStatus.ERROR -> {
                    showLoader()
                    binding.swipeRefreshLayout.isRefreshing = false
                    (res.error as? RetrofitError)?.retrofitException?.let {
                        showToast(it.errorMessage)
                    }
                }
            }
        }
        // A successful rename updates the one adapter row at the returned position in place
        // instead of reloading the whole list.
        viewModel.getRenameResponse().observe(viewLifecycleOwner) { res ->
            when (res.status) {
                ResourceStatus.LOADING -> {
                    showPlaceholder()
                }
                ResourceStatus.SUCCESS -> {
                    showLoader()
                    res.data?.let {
                        resourcesAdapter.updateResourceName(it.updatedName,it.renamedItemPosition)
                        showSnackbar(it.responseMessage)
                    }
                }
                ResourceStatus.ERROR -> {
                    showLoader()
                    (res.error as? RetrofitError)?.retrofitException?.let {
                        showToast(it.errorMessage)
                    }
                }
            }
        }
        // The selector opens only when the tag fetch returns data. The current viewModel.tags are
        // passed in, and the choice comes back with request code 1234.
        viewModel.getTagsResponse().observe(viewLifecycleOwner) { res ->
            when (res.status) {
                ResourceStatus.LOADING -> {
                    showPlaceholder()
                }
                ResourceStatus.SUCCESS -> {
                    showLoader()
                    res.data?.let {
                        openSelectTags()
                    }
                }
                ResourceStatus.ERROR -> {
                    showLoader()
                    (res.error as? RetrofitError)?.retrofitException?.let {
                        showToast(it.errorMessage)
                    }
                }
            }
        }
        // After a resource is deleted, the list is rebuilt from scratch through reloadResources.
        // refreshList then only logs the analytics event.
        viewModel.getDeleteResponse().observe(viewLifecycleOwner) { res ->
            when (res.status) {
                ResourceStatus.LOADING -> {
                    showPlaceholder()
                }
                ResourceStatus.SUCCESS -> {
                    showLoader()
                    showTabIndex(R.string.deleted_successfully)
                    reloadResources()
                    refreshList()
                }
                ResourceStatus.ERROR -> {
                    showLoader()
                    (res.error as? RetrofitError)?.retrofitException?.let {
                        showToast(it.errorMessage)
                    }
                }
            }
        }
        // A data value of true means the item became active. A null or false value goes down the
        // inactive path in onStatusChanged.
        viewModel.getActiveInactiveResponse().observe(viewLifecycleOwner) { res ->
            when (res.status) {
                ResourceStatus.LOADING -> {
                    showPlaceholder()
                }
                ResourceStatus.SUCCESS -> {
                    showLoader()
                    onStatusChanged(res.data == true)
                }
                ResourceStatus.ERROR -> {
                    showLoader()
                    (res.error as? RetrofitError)?.retrofitException?.let {
                        showToast(it.errorMessage)
                    }
                }
            }
        }
        viewModel.getFolderDeleteResponse().observe(viewLifecycleOwner) { res ->
            when (res.status) {
                ResourceStatus.LOADING -> {
                    showPlaceholder()
                }
                ResourceStatus.SUCCESS -> {
                    showLoader()
                    // A folder-delete success reloads only when the response data is exactly true.
                    // Any other value leaves the list as it is.
                    if(res.data == true)
                    refreshAfterAction()
                }
                ResourceStatus.ERROR -> {
                    showLoader()
                    (res.error as? RetrofitError)?.retrofitException?.let {
                        showToast(it.errorMessage)
                    }
                }
            }
        }
    }

    /**
     * Three request codes are handled here: 4400 comes back from AddResourceActivity, 1234 from
     * SelectTagsActivity and 123 from NewFolderActivity. Any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 4400) {
            if (resultCode == Activity.RESULT_OK) {
                // The "video added" tracking runs only in batch mode, but the list reloads in both
                // modes.
                if(!viewModel.isCoowner) trackVideoAdded()
                reloadResources()
                // When the add screen returns sharing data, it is tagged with the
                // BATCH_VIDEO_ADDED event before the share sheet is shown.
                val sharingData: AppSharingData? = data?.getParcelableExtra("SHAREABILITY_DIALOG_DATA")
                sharingData?.let {
                    it.analyticsEventData = AnalyticsEventData("BATCH_VIDEO_ADDED", null)
                    showShareDialog(it)
                }
            }
        } else if (requestCode == 1234 && resultCode == Activity.RESULT_OK && data != null){
            // The returned list replaces the tags wholesale, and the reload runs only when the
            // extra is present.
            data.getParcelableArrayListExtra<NameId>("PARAM_ITEMS")?.let {
                viewModel.tags = it
                setSelectedTags(it)
                reloadResources()
            }
            // The filter counts as active when at least one tag is selected. For example, tags [A
            // unselected, B selected] set hideExisting to true, which shows the dotted filter
            // icon, tells the host the filter is active, and makes populateFreeResources keep the
            // total row visible when the result is empty.
            viewModel.hideExisting = false
            for (nameId in viewModel.tags) {
                if (nameId.isSelected) {
                    viewModel.hideExisting = true
                    break
                }
            }
            if (viewModel.hideExisting) {
                binding.layoutSection.ivFilter.setBackgroundResource(R.drawable.ic_filter_green_dot_color_stroke)
            } else {
                binding.layoutSection.ivFilter.setBackgroundResource(R.drawable.ic_filter_outline)
            }
            host?.setFilterActive(viewModel.hideExisting)
        } else if (requestCode == 123)
        {
            // Any return from the folder screen reloads the list, whatever the result code.
            reloadResources()
        }
    }

    /**
     * Permission names are turned into the permission library's enums by the view model. A denial
     * only shows the storage-permission message.
     */
    override fun createItems(vararg permissions: String): Array<rebus.permissionutils.PermissionEnum> = viewModel.getPermissionArrayFor(*permissions)
    override fun onPermissionSettled(requestCode: Int, granted: Boolean) {
        if (!granted) {
            showTabIndex(R.string.storage_permission_for_announcements)
        }
    }

    /**
     * Network changes refetch tags. Because the tags observer opens SelectTagsActivity on success,
     * this path also launches the tag selector.
     */
    override fun onNetworkChanged() {
        viewModel.fetchTags()
    }

    /**
     * This is the single fetch entry point, used for retries, paging and reloadResources. It
     * chooses the endpoint from the mode: free resources when there is no batch, batch resources
     * for tutors, and student resources for other non-parent users.
     */
    override fun onRetry() {
        com.uxcam.UXCam.tagScreenName("SCREEN_REPORTS")
        // onRetry can be called before onCreateView assigns the lateinit view model, and reading
        // it then would throw. The isInitialized check turns such calls into no-ops.
        if (::viewModel.isInitialized) {
            if (viewModel.batchModel == null) {
                viewModel.fetchFreeResources()
            } else {
                if (viewModel.isTutorUser()) {
                    viewModel.fetchBatchResources()
                } else {
                    // Parent users in batch mode get no fetch at all. Their loaders and spinner
                    // are simply stopped.
                    if (!viewModel.isParentUser()){
                        viewModel.fetchStudentResources()
                    }else {
                        showLoader()
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                }
            }
            permissionFlag = true
        }
    }

    override fun onResourceDeleteRequested(item: ResourceItem) {
        // When isGuestUser is true, the user is sent to guest login instead of getting the
        // delete flow.
        if (viewModel.isGuestUser()) {
            openGuestLogin()
        } else {
            // Deletion requires both host manage permission and canShowVideoOptions. If the host
            // permits it but the video options do not, the user sees the faculty access error
            // instead.
            if (host?.hasManagePermission().isTrue()) {
                if (canShowVideoOptions()) {
                    showDeleteVideoDialog(item)
                } else {
                    showTabIndex(R.string.faculty_access_error)
                }
            }
        }
    }

    /**
     * This only logs the analytics event. It does not reload anything, because reloading goes
     * through reloadResources.
     */
    override fun refreshList() {
        AppHelper.logIntercomEvent("Resource Delete")
    }

    /**
     * Unlike resource deletion, folder deletion checks only host permission and not
     * canShowVideoOptions.
     */
    override fun onFolderDeleteRequested(item: FolderModel) {
        if (host?.hasManagePermission().isTrue()) {
            showDeleteFolderDialog(item)
        }
    }

    /**
     * Playback is routed by the resource type. YouTube types go to the YouTube player, exo-hosted
     * items go to the online exo player, and anything else goes to PlayVideoActivity through
     * playVideo.
     */
    override fun onResourceClicked(item: ResourceItem) {
        if (viewModel.isGuestUser()) {
            openGuestLogin()
        } else {
            // The batch id and "Batch" source are passed only in batch mode and stay null for free
            // resources. The first Boolean flag tells the player whether the type is the HTML
            // YouTube variant.
            if (item.type.isYoutubeType()) {
                var batchId: String? = null
                var batchType: String? = null
                if (viewModel.batchModel != null) {
                    batchId = viewModel.batchModel?.batchId?.toString()
                    batchType = "Batch"
                }
                startActivity(
                    YTPlayerActivity.getIntent(
                        requireContext(),
                        item.type?.contentEquals(ShareHelper.VideoHostType.YOUTUBE_HTML.type) == true,
                        item.speedControl == AppHelper.TriState.YES.value,
                        item.key,
                        batchId,
                        batchType,
                        item.id,
                        item.buildSharingData()
                    )
                )
            } else if (item.type == ShareHelper.VideoHostType.EXO_HOSTED.type) {
                // Only the id, host, url and watermark are copied into a fresh ContentBaseModel.
                // All other fields keep their defaults.
                val contentBaseModel = ContentBaseModel()
                contentBaseModel.id = item.id
                contentBaseModel.host = item.host
                contentBaseModel.url = item.url
                contentBaseModel.watermarkUrl = item.watermarkUrl
                startActivity(OnlineExoPlayerActivity.createIntent(requireContext(), contentBaseModel, 2))
            } else {
                playVideo(item)
            }
        }
    }

    /**
     * Free-resource mode uses edit type 5 and skips the host permission check. Batch mode uses
     * type 6 and requires host manage permission.
     */
    override fun onFolderEditRequested(item: FolderModel) {
        if (viewModel.isCoowner) {
            openNewFolderScreen(5, item)
        } else {
            if (host?.hasManagePermission().isTrue()) {
                openNewFolderScreen(6, item)
            }
        }
    }

    /**
     * Folder navigation is gated on host manage permission. The detail screen receives the same
     * batch, co-owner settings and mode, so nested folders behave like this list.
     */
    override fun onFolderClicked(item: FolderModel) {
        if (host?.hasManagePermission().isTrue()) {
            MultilevelFolderDetailsActivity.start(
                requireActivity(),
                item.name,
                item.id,
                viewModel.batchModel,
                viewModel.coownerSettings,
                viewModel.isCoowner,
                "ResourcesFragment",
                item.tags
            )
            requireActivity().overridePendingTransition(R.anim.anim_enter_from_right, R.anim.anim_exit_to_left)
        }
    }

    override fun onResourceInfoRequested(item: ResourceItem) {
        // This fills the view model's shared sharing object in place with this item's title, key
        // and formatted share message. It then builds a per-click analytics map holding video_id,
        // student_id for students and screen_name.
        val resourceShareability = viewModel.shareabilityData
        if (resourceShareability != null && resourceShareability.templateData != null) {
            resourceShareability.templateData.title = item.title
            resourceShareability.templateData.key = item.key
            resourceShareability.shareMessage =
                viewModel.formatTemplate(
                    resourceShareability.shareTemplate,
                    item.title,
                    item.key
                )
            val customAnalyticsEventMap = HashMap<String, Any>()
            customAnalyticsEventMap["video_id"] = item.id
            if (viewModel.isStudentUser()) customAnalyticsEventMap["student_id"] =
                viewModel.getUserModel().id
            customAnalyticsEventMap["screen_name"] =
                if (viewModel.isCoowner) "free_study_material_screen" else "batch_videos_screen"
            resourceShareability.analyticsEventData = AnalyticsEventData("SHARE_VIDEO_ACTION",
                customAnalyticsEventMap)
            showShareDialog(resourceShareability)
        }
        // The item id is stored in selectedPosition, and trackVideoEvent reads it back as the
        // video_id property.
        viewModel.selectedPosition = item.id
        trackVideoEvent("shareability_share_video_icon_click")
    }

    /**
     * The input dialog is prefilled with the current title. The adapter position is handed to the
     * listener along with the item.
     */
    override fun onResourceRenameRequested(item: ResourceItem, position: Int) {
        val dialog = InputDialogFragment.newInstance(
            getString(R.string.enter_file_name),
            getString(R.string.cancel),
            getString(R.string.rename),
            getString(R.string.please_enter_name_here),
            false,
            item.title
        )
        dialog.setListener(RenameInputListener(dialog, this, item, position))
        dialog.show(childFragmentManager, InputDialogFragment.TAG)
    }

    /**
     * Toggling visibility follows the same two gates as deletion: host manage permission first,
     * then canShowVideoOptions. If the second gate fails, the faculty access error is shown.
     */
    override fun onResourceToggleRequested(item: ResourceItem) {
        if (host?.hasManagePermission().isTrue()) {
            if (canShowVideoOptions()) {
                showVisibilityDialog(item)
            } else {
                showTabIndex(R.string.faculty_access_error)
            }
        }
    }

    /**
     * These answer the adapter's per-row questions. The info action is offered only while sharing
     * data is loaded, which matches the null check in onResourceInfoRequested.
     */
    override fun canEditFolders(): Boolean = viewModel.isLoggedIn()
    override fun canShowResourceInfo(): Boolean = viewModel.shareabilityData != null
    override fun canManageContent(): Boolean = viewModel.isTutorUser()
    /**
     * Returns true in free-resource mode, when the current user owns the batch, or when the
     * co-owner settings grant resource management as YES. For example, in batch mode with ownerId
     * 42 and a current user 7 whose settings say YES, the result is true. A missing batch or owner
     * is checked as id -1.
     */
    override fun canShowVideoOptions(): Boolean {
        var onGone = viewModel.isCoowner
        if (!onGone) {
            if (viewModel.isCurrentUserId(viewModel.batchModel?.ownerId ?: -1)) {
                onGone = true
            } else {
                if ((viewModel.coownerSettings != null) && viewModel.coownerSettings?.resourceManagementPermission == AppHelper.TriState.YES.value) onGone =
                    true
            }
        }
        return onGone
    }

    /**
     * A null duration is formatted as an empty string, so the view model's formatter is never
     * given null.
     */
    override fun formatDuration(duration: String?): String {
        return viewModel.formatDuration(duration ?: "")
    }

    /**
     * This is the public entry for the host. It shows the same lazily built dialog used by the
     * header button, but without checking host permission here.
     */
    fun showAddResourceDialog() {
        addResourceDialog.show()
    }

    /**
     * This changes only what later permission checks such as canShowVideoOptions read. It does not
     * rebuild the adapter.
     */
    fun updateCoownerSettings(settings: BatchCoownerSettings?) {
        viewModel.coownerSettings = settings
    }

    /**
     * Returns true for the batch owner, for co-owner settings granting resource management as YES,
     * or for a logged-in tutor in free-resource mode. For example, a logged-in tutor in batch mode
     * with no settings and another owner gets false.
     */
    private fun canManageResources(): Boolean {
        var onGone = viewModel.isCurrentUserId(viewModel.batchModel?.ownerId ?: -1)
        if (!onGone) {
            if ((viewModel.coownerSettings != null) && viewModel.coownerSettings?.resourceManagementPermission == AppHelper.TriState.YES.value) onGone =
                true
            else if (viewModel.isTutorUser()) {
                if (viewModel.isLoggedIn()) {
                    if (viewModel.isCoowner) onGone = true
                }
            }
        }
        return onGone
    }

    /**
     * The popup is anchored to the sort label and is shown by the llSortType click listener. Each
     * choice resets the list through reloadResources.
     */
    private fun setupSortMenu() {
        sortMenu = PopupMenu(context, binding.layoutSection.tvSortType)
        sortMenu!!.inflate(R.menu.menu_sort)
        sortMenu!!.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.sort_option_recently_added) {
                viewModel.sortBy = AppHelper.SortField.CREATED_AT.value
                reloadResources()
                return@setOnMenuItemClickListener true
            } else if (item.itemId == R.id.sort_option_name) {
                // Sorting by name uses the NAME field in free-resource mode and TITLE in batch
                // mode.
                if (viewModel.isCoowner)
                    viewModel.sortBy = AppHelper.SortField.NAME.value
                else
                    viewModel.sortBy = AppHelper.SortField.TITLE.value
                reloadResources()
                return@setOnMenuItemClickListener true
            }
            // Any other menu item is left unhandled.
            false
        }
    }

    /**
     * Folders are appended before videos, onto whatever the adapter already holds. The empty state
     * is therefore judged on the combined count, including earlier pages, and not on this response
     * alone.
     */
    private fun populateFreeResources(response: FreeResourceV2ApiModel) {
        if (response.data?.folders != null)
            resourcesAdapter.addFolders(response.data!!.folders!!)

        if (response.data?.videos != null)
            resourcesAdapter.addResources(response.data!!.videos!!)

        if (resourcesAdapter.itemCount < 1) {
            binding.layoutSection.rvFilterBy.setGone()
            binding.noResources.setVisible()
            binding.searchBar.searchLayout.setGone()
            // In the empty state the add header stays visible for tutors with upload enabled. In
            // batch mode canShowVideoOptions must also be true. Otherwise the title reads as no
            // videos and the header is hidden.
            var onGone = false
            if (viewModel.isCoowner) {
                if (viewModel.isTutorUser() && isBatchVideoUploadEnabled) onGone = true
            } else {
                if (viewModel.isTutorUser() && canShowVideoOptions() && isBatchVideoUploadEnabled) onGone = true
            }
            if (onGone) {
                binding.emptySubMessage.setVisible()
                binding.layoutHeader.headerContainer.setVisible()
            } else {
                binding.title.setText(R.string.not_videos)
                binding.emptySubMessage.setGone()
                binding.layoutHeader.headerContainer.setGone()
            }

            // With an active tag filter the total row stays visible even when empty. For example,
            // 0 folders and 0 videos produce a total of 0, so the user can still see and change
            // the filter.
            if (viewModel.hideExisting) {
                binding.layoutSection.rvFilterBy.setVisible()
                binding.layoutSection.tvHeading.text = getString(
                    R.string.total_x, (response.data!!.foldersCount + response.data!!.videoCount)
                )
            }

            // This runs after the branch above, so it decides the final title: no results while a
            // search is active, and the search bar is kept so the query can be changed.
            if (viewModel.searchText.isNotEmpty()) {
                binding.title.setText(R.string.no_results_found)
                binding.searchBar.searchLayout.setVisible()
            } else {
                binding.title.setText(R.string.not_videos)
            }
        } else {
            // The total is foldersCount plus videoCount from the response. For example, 3 folders
            // and 12 videos show 15. The header rule here requires login in free-resource mode,
            // unlike the empty-state rule above.
            if(response.data != null) {
                binding.layoutSection.rvFilterBy.setVisible()
                binding.layoutSection.tvHeading.text = getString(
                    R.string.total_x,
                    response.data!!.foldersCount + response.data!!.videoCount
                )
            }
            binding.noResources.setGone()
            binding.searchBar.searchLayout.setVisible()

            var onVisible = false
            if (viewModel.isCoowner) {
                if (viewModel.isTutorUser() && viewModel.isLoggedIn() && isBatchVideoUploadEnabled) onVisible = true
            } else {
                if (viewModel.isTutorUser() && canShowVideoOptions() && isBatchVideoUploadEnabled) onVisible = true
            }
            if (onVisible)
                binding.layoutHeader.headerContainer.setVisible()
            else
                binding.layoutHeader.headerContainer.setGone()
        }
    }

    /**
     * Sends a batch analytics event with ACTION and an optional batchCode. Any exception is logged
     * rather than rethrown, so tracking never interrupts the user action that called it.
     */
    private fun trackEvent(event: String, batchCode: String?) {
        try {
            val eventAttributes = HashMap<String, Any>()
            eventAttributes["ACTION"] = event
            // The batchCode key is left out when batchCodeOrFreeResources is null, which happens
            // in batch mode with no batch model.
            batchCode?.let {
                eventAttributes["batchCode"] = it
            }
            BatchAnalytics.trackBatchEvent(eventAttributes, requireContext())
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    /**
     * Starts SelectTagsActivity with the current tags and without the add option. The result is
     * handled under request code 1234 in onActivityResult.
     */
    private fun openSelectTags() {
        val intent = Intent(activity, SelectTagsActivity::class.java)
        startActivityForResult(
            intent.putParcelableArrayListExtra("param_selectable_list", viewModel.tags)
                .putExtra("PARAM_SHOW_ADD_OPTION", false),
            1234
        )
    }

    /**
     * The order matters. The adapter is emptied and the view model's paging and search state reset
     * before fetching, because the SUCCESS observer only appends rows. Without the clear, the rows
     * would be duplicated.
     */
    private fun reloadResources() {
        resourcesAdapter.clearItems()
        viewModel.reset()
        onRetry()
    }

    /**
     * A public wrapper so other callers can trigger the same full reload.
     */
    fun refreshAfterAction(){
        reloadResources()
    }

    /**
     * Type 2 creates a folder in free-resource mode, and type 3 creates one in batch mode with the
     * batch code. Types 5 and 6 edit a folder, adding its id, name and tags, and type 6 also
     * passes the batch code. Any other value does nothing. Every branch uses request code 123,
     * which triggers a reload on return.
     */
    private fun openNewFolderScreen(type: Int, item: FolderModel? = null) {
        if (type == 2) {
            val intent = Intent(activity, NewFolderActivity::class.java).putExtra(
                "PARAM_TYPE",
                2
            ).putExtra("PARAM_PARENT_FOLDER", viewModel.parentFolderId)
            startActivityForResult(intent, 123)
        } else if (type == 3) {
            val intent = Intent(activity, NewFolderActivity::class.java).putExtra(
                "PARAM_TYPE",
                3
            ).putExtra("PARAM_PARENT_FOLDER", viewModel.parentFolderId)
                .putExtra("PARAM_BATCH_RESOURCE", viewModel.batchModel?.batchCode)
            startActivityForResult(intent, 123)
        } else if (type == 5) {
            val intent = Intent(activity, NewFolderActivity::class.java).putExtra(
                "PARAM_TYPE",
                5
            ).putExtra("PARAM_ID", item?.id)
                .putExtra("PARAM_NAME", item?.name).putExtra(
                    "PARAM_PARENT_FOLDER",
                    viewModel.parentFolderId
                ).putParcelableArrayListExtra("PARAM_TAGS", item?.tags)
            startActivityForResult(intent, 123)
        } else if (type == 6) {
            val intent = Intent(activity, NewFolderActivity::class.java).putExtra(
                "PARAM_TYPE",
                6
            ).putExtra("PARAM_ID", item?.id)
                .putExtra("PARAM_NAME", item?.name).putExtra(
                    "PARAM_PARENT_FOLDER",
                    viewModel.parentFolderId
                )
                .putExtra("PARAM_BATCH_RESOURCE", viewModel.batchModel?.batchCode)
                .putParcelableArrayListExtra("PARAM_TAGS", item?.tags)
            startActivityForResult(intent, 123)
        }
    }

    /**
     * Builds the two-option sheet, New folder or New video, with its header hidden. The sheet is
     * built once through the lazy field and then reused.
     */
    private fun buildAddResourceDialog(): BottomSheetDialog {
        val dialog = BottomSheetDialog(requireContext())

        val optionDialogBinding = TwoOptionSheetBinding.inflate(layoutInflater)
        val tvOption1 = optionDialogBinding.tvOption1
        val tvOption2 = optionDialogBinding.tvOption2
        val tvCancel = optionDialogBinding.tvCancel
        val llHeader = optionDialogBinding.llHeader

        llHeader.setGone()
        tvOption1.setText(R.string.new_folder)
        tvOption2.setText(R.string.new_video)
        tvOption1.setVisible()
        tvOption2.setVisible()
        tvOption1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_folder, 0, 0, 0)
        tvOption2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_video, 0, 0, 0)
        // selectionFlag is set before dismiss because the dismiss listener runs on every
        // dismissal. It logs the back-button event only when no option was chosen.
        tvOption1.setOnClickListener {
            // The folder option skips the permission checks in free-resource mode. In batch mode
            // it needs host permission and canShowVideoOptions, and otherwise shows the owner
            // access error.
            viewModel.selectionFlag = true
            dialog.dismiss()
            if (viewModel.isCoowner) {
                openNewFolderScreen(2)
            } else {
                if (host?.hasManagePermission().isTrue()) {
                    if (canShowVideoOptions()) {
                        openNewFolderScreen(3)
                    } else {
                        showTabIndex(R.string.owner_access_error)
                    }
                }
            }
        }

        // The video option always needs host permission and canShowVideoOptions. It then logs a
        // WebEngage click event, only when a batch model exists, and opens AddResourceActivity for
        // result 4400 with the batch, the mode and the parent folder id.
        tvOption2.setOnClickListener {
            viewModel.selectionFlag = true
            dialog.dismiss()
            if (host?.hasManagePermission().isTrue()) {
                if (canShowVideoOptions()) {
                    // Analytics failures are only logged, so the add screen still opens if
                    // tracking throws.
                    try {
                        val eventAttributes = HashMap<String, Any>()
                        viewModel.batchModel?.let {
                            eventAttributes["batch_id"] = it.batchId
                            eventAttributes["batch_name"] = it.name
                            if (viewModel.isTutorUser()) eventAttributes["tutor_id"] =
                                viewModel.dataManager.tutorId
                            WebEngageAnalytics
                                .track(
                                    "batch_video_add_new_click", eventAttributes, requireContext()
                                )
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logError(e)
                    }
                    val intent = Intent(activity, AddResourceActivity::class.java)
                    intent.putExtra("param_batch_details", viewModel.batchModel)
                    intent.putExtra("PARAM_FREE_RESOURCE", viewModel.isCoowner)
                    intent.putExtra("PARENT_FOLDER_ID", viewModel.parentFolderId)
                    startActivityForResult(intent, 4400)
                } else {
                    showTabIndex(R.string.owner_access_error)
                }
            }
        }
        tvCancel.setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener {
            if(!viewModel.selectionFlag) trackEvent("Batch video back button click", batchCodeOrFreeResources)
        }
        dialog.setContentView(optionDialogBinding.root)
        // This resets the flag at build time, so the first dismissal without a choice is tracked.
        viewModel.selectionFlag = false


        return dialog
    }

    /**
     * The help button is shown only to tutors when the view model has help-video data. The click
     * handler still checks for null because the data is read again at click time.
     */
    private fun setupHelpVideos() {
        if (viewModel.helpVideo != null && viewModel.isTutorUser()) {
            binding.helpVideos.container.setVisible()
            binding.helpVideos.tvHelpText.text = viewModel.helpVideo?.buttonText
        } else  binding.helpVideos.container.setGone()

        binding.helpVideos.container.setOnClickListener {
            val helpVideo: HelpVideoData? = viewModel.helpVideo
            helpVideo?.let { DeeplinkRouter.openHelpVideo(requireActivity(), it) }
        }
    }

    /**
     * Wires the search bar. Text changes go to the view model's publisher, and the placeholder
     * label is swapped with the expanded SearchView as it opens, closes and loses focus.
     */
    private fun setupSearchView() {
        binding.searchBar.searchView.findViewById<View>(R.id.search_plate).setBackgroundColor(
            resources.getColor(
                R.color.white
            )
        )
        // Returning false lets SearchView run its default close behaviour after the placeholder
        // text is restored.
        binding.searchBar.searchView.setOnCloseListener {
            binding.searchBar.searchText.setVisible()
            false
        }
        binding.searchBar.searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Every change, including clearing the text, is pushed to the publisher. Reloads
            // happen only when the view model's search trigger emits.
            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.publisher.onNext(newText)
                return true
            }
        })
        binding.searchBar.searchView.setOnSearchClickListener {
            binding.searchBar.searchText.setGone()
        }
        // On losing focus with an empty query, the view collapses back to the icon and the
        // placeholder label returns. A non-empty query keeps the view expanded.
        binding.searchBar.searchView.setOnQueryTextFocusChangeListener { _, queryTextFocused ->
            if (!queryTextFocused) {
                if (binding.searchBar.searchView.query.toString().isEmpty()) {
                    binding.searchBar.searchView.onActionViewCollapsed()

                    binding.searchBar.searchText.setVisible()
                }
            }
        }
    }

    /**
     * Shows the result message, then tracks the change. Activation tracks the batch event and
     * notifies only for tutors in batch mode. Deactivation tracks the batch event only for tutors
     * in batch mode, but notifies for any tutor. Both paths log the Intercom event and end with a
     * full reload.
     */
    private fun onStatusChanged(active: Boolean) {
        showNameError(getString(if (active) R.string.successfully_made_active else R.string.successsfully_made_inactive))
        if (active) {
            if(!viewModel.isCoowner) {
                if (viewModel.isTutorUser()) {
                    trackEvent(
                        "Batch video active",
                        batchCodeOrFreeResources
                    )
                    AppHelper.trackAndNotify(context, "Batch video active")
                }
            }
            AppHelper.logIntercomEvent("Batch video active")
        } else {
            if(!viewModel.isCoowner) {
                if (viewModel.isTutorUser()) {
                    trackEvent(
                        "Batch video inactive",
                        batchCodeOrFreeResources
                    )
                }
            }
            AppHelper.logIntercomEvent("Batch video inactive")
            if (viewModel.isTutorUser()) {
                AppHelper.trackAndNotify(context, "Batch video inactive")
            }
        }
        reloadResources()
    }


    /**
     * The Intercom event is logged for every user, while the tracked notification is limited to
     * tutors.
     */
    private fun trackVideoAdded() {
        AppHelper.logIntercomEvent("Batch video added")
        if (viewModel.isTutorUser()) AppHelper.trackAndNotify(
            context,
            "Batch video added"
        )
    }

    /**
     * makeItemActive is true when isHidden equals TriState.NO. In that case the dialog offers the
     * make-inactive strings, and otherwise the make-active ones. The same value goes to
     * ConfirmDialogListener.
     */
    private fun showVisibilityDialog(item: ResourceItem) {
        val makeItemActive = item.isHidden == AppHelper.TriState.NO.value
        val addVisibilityDialog = MessageDialogFragment.newInstance(
            getString(R.string.cancel),
            getString(if (makeItemActive) R.string.make_inactive else R.string.make_active),
            getString(if (makeItemActive) R.string.make_video_inactive else R.string.make_video_active),
            getString(if (makeItemActive) R.string.video_wont_be_visible else R.string.video_will_be_visible)
        )
        addVisibilityDialog.setListener(ConfirmDialogListener(addVisibilityDialog, this, item, makeItemActive))
        addVisibilityDialog.show(childFragmentManager, MessageDialogFragment.TAG)
    }

    /**
     * Returns without showing anything when no sharing data is passed.
     */
    private fun showShareDialog(resourceShareabilityData: AppSharingData?) {
        AppSharingBottomSheet.create(
            requireContext(), resourceShareabilityData ?: return,
            this
        ).show()
    }

    /**
     * Only stores the tags. It triggers no reload and no change to the filter icon.
     */
    fun setSelectedTags(tags: ArrayList<NameId>) {
        viewModel.tags = tags
    }

    /**
     * Opens PlayVideoActivity with the video key, resource id and sharing data. The source extras
     * are added only in batch mode.
     */
    private fun playVideo(item: ResourceItem) {
        val intent = Intent(activity, PlayVideoActivity::class.java)
        // The hide-suggestion flag is true for any non-empty type other than YOUTUBE_LIVE. For
        // example, an empty type gives false and a live type gives false.
        var isYoutubeType = false
        if (item.type.length > 0) isYoutubeType = item.type?.contentEquals(
            ShareHelper.VideoHostType.YOUTUBE_LIVE.type
        ) == false
        try {
            viewModel.batchModel?.let {
                intent.putExtra("PARAM_SOURCE", "Batch")
                intent.putExtra("PARAM_SOURCE_ID", it.batchId.toString())
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
        intent.putExtra("PARAM_IS_HIDE_SUGGESTION", isYoutubeType)
        intent.putExtra("PARAM_VIDEO_ID", item.key)
        intent.putExtra("PARAM_VIDEO_RESOURCE_ID", item.id)
        intent.putExtra("PARAM_SHAREABILITY_DATA", item.buildSharingData())
        startActivity(intent)
    }

    private fun trackVideoEvent(event: String) {
        try {
            val properties = HashMap<String, Any>()
            properties["video_id"] = viewModel.selectedPosition
            if (viewModel.isStudentUser()) properties["student_id"] =
                viewModel.getUserModel().id
            properties["screen_name"] =
                if (viewModel.isCoowner) "free_study_material_screen" else "batch_videos_screen"
            WebEngageAnalytics.track(event, properties, requireContext())
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    /**
     * Confirming deletes the resource by id through the view model, whose response drives the
     * delete observer. The batch event is tracked only for tutors in batch mode, and cancel does
     * nothing.
     */
    private fun showDeleteVideoDialog(item: ResourceItem) {
        val dialog = MessageImageDialog(
            requireContext(),
            4,
            R.drawable.ic_delete_dialog,
            getString(R.string.delete_video),
            getString(R.string.sure_to_delete_video),
            getString(R.string.yes_delete),
            object : MessageImageDialog.ChoiceListener {
                override fun onCancel(tag: Int) {}

                override fun onDone(tag: Int) {
                    if(!viewModel.isCoowner) {
                        if (viewModel.isTutorUser())
                            trackEvent(
                                "Batch video deleted",
                                batchCodeOrFreeResources
                            )
                    }
                    viewModel.deleteResources(item.id)
                }
            }, true, getString(R.string.cancel_caps), true
        )
        dialog.show()
    }

    /**
     * Confirming deletes the folder by id. The result arrives through getFolderDeleteResponse,
     * which reloads only when the data is true.
     */
    private fun showDeleteFolderDialog(item: FolderModel) {
        val dialog = MessageImageDialog(
            requireContext(),
            4,
            R.drawable.ic_delete_dialog,
            getString(R.string.delete_folder),
            getString(R.string.sure_to_delete_folder),
            getString(R.string.yes_delete),
            object : MessageImageDialog.ChoiceListener {
                override fun onCancel(tag: Int) {}

                override fun onDone(tag: Int) {
                    // Free-resource mode deletes with the video-folder endpoint and batch mode with the
                    // batch-folder one. Both report their result through folderDeleteLiveData.
                    if (viewModel.isCoowner) viewModel.deleteFolder(item.id, true)
                    else viewModel.deleteBatchFolder(item.id)
                }
            }, true, getString(R.string.cancel_caps), true
        )
        dialog.show()
    }

    /**
     * Returns the view model's shared sharing object after filling it with this item's title and
     * key, not a copy. Each call overwrites the previous item's values, and it is null when no
     * app-sharing data is loaded.
     */
    private fun ResourceItem.buildSharingData(): AppSharingData? {
        val appSharingData = viewModel.shareabilityData
        if (appSharingData != null) {
            if (appSharingData.templateData != null) {
                appSharingData.templateData.title = title
                appSharingData.templateData.key = key
               // The organization icon and name are copied only when an organization is available.
               // Otherwise the shared object keeps whatever values it held before.
               if (viewModel.getOrganization() != null){
                   appSharingData.templateData.appIconUrl = viewModel.getOrganization()?.appIconUrl
                   appSharingData.templateData.orgName = viewModel.getOrganization()?.orgName
               }
                appSharingData.shareMessage =
                    viewModel.formatTemplate(
                        appSharingData.shareTemplate,
                        title,
                        key
                    )
            }
            return appSharingData
        }
        return null
    }

    /**
     * Guests are routed through the deeplink router to the login and registration screen with the
     * guest role, instead of being given the requested action.
     */
    private fun openGuestLogin() {
        val deeplinkModel = DeeplinkModel()
        deeplinkModel.screen = "UTIL_LOGIN_REGISTRATION"
        deeplinkModel.paramOne = "level_0"
        DeeplinkRouter.handleDeeplink(
            requireContext(),
            deeplinkModel,
            AppHelper.UserRole.GUEST.value
        )
    }

    /**
     * The adapter is first created here, so this must run after bindViews has set batchModel and
     * coownerSettings.
     */
    private fun setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(baseActivity)
        binding.recyclerView.adapter = resourcesAdapter
    }

    /**
     * In free-resource mode this is the fixed label "freeResources". In batch mode it is the batch
     * code, or null when there is no batch model.
     */
    private val batchCodeOrFreeResources: String?
        get() = if(viewModel.isCoowner) "freeResources" else viewModel.batchModel?.batchCode

    companion object {
        /**
         * Packs the four arguments under the keys that bindViews reads back. The free-resource
         * flag becomes isCoowner and parentId becomes parentFolderId.
         */
        fun create(
            batchModel: BatchBaseModel?,
            coownerSettings: BatchCoownerSettings?,
            freeResource: Boolean,
            parentId: Int
        ): BatchResourcesFragment {
            val fragment = BatchResourcesFragment()
            val args = Bundle()
            args.putParcelable(
                "PARAM_BATCH_DETAILS",
                batchModel
            )
            args.putParcelable(
                "PARAM_CO_OWNER_SETTINGS",
                coownerSettings
            )
            args.putBoolean(
                "PARAM_FREE_RESOURCE",
                freeResource
            )
            args.putInt(
                "PARAM_ID",
                parentId
            )
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Implemented by the attaching context. It supplies the manage-permission gate used before
     * add, delete, toggle and folder actions, receives the filter state, and is told when setup
     * finishes.
     */
    interface ResourcesHost {
        fun setFilterActive(active: Boolean)
        fun hasManagePermission(): Boolean
        fun onResourcesLoaded()
    }
}
