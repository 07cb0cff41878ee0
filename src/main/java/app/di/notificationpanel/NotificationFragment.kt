/*
 * Shows one list of notifications (received, sent or scheduled, chosen by the type given to
 * newInstance) and drives a presenter that loads pages into a NotificationListAdapter. bindViews
 * reads the type, sets up the empty state, builds the adapter and scroll listener, and starts the
 * first load. The presenter then calls back showNotifications, showError, showPlaceholder or
 * showLoader. The fields notificationType and unreadCount are shared between these callbacks and
 * the click handlers. The hosting context must implement OnScheduledCountListener, and presenter
 * is only set once setupInjection has run in onCreateView.
 */
package app.di.notificationpanel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppEventLogger
import app.ui.base.BaseFragment
import app.util.AppHelper
import app.util.DeeplinkRouter
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.notifications.NotificationData
import co.valmera.app.data.model.notifications.NotificationResponse
import co.valmera.app.ui.common.notifications.details.NotificationDetailActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_notification_panel.*
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject

class NotificationFragment : BaseFragment(), NotificationView, NotificationListAdapter.NotificationListener {

    companion object {

        /**
         * Stores the view type under "PARAM_TYPE_VIEW", which bindViews reads back; the rest of
         * the class compares it against "RECEIVED", "SENT" and "SCHEDULED".
         */
        @JvmStatic

        fun newInstance(type: String): NotificationFragment
        {
            val fragment = NotificationFragment()
            val args = Bundle()
            args.putString("PARAM_TYPE_VIEW", type)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var presenter: NotificationPresenter<NotificationView>

    /**
     * Null until bindViews reads it from the arguments; onNotificationClicked asserts it is
     * non-null.
     */
    var notificationType : String? = null

    private var adapter: NotificationListAdapter? = null
    /**
     * Unread count from the latest non-empty page; the mark-all click only calls the presenter
     * when this is above zero.
     */
    private var unreadCount : Int  = 0
    /**
     * Set from the host context in onAttach; it receives scheduledCount from each loaded response.
     */
    private var listener: OnScheduledCountListener? = null

    /**
     * First help video whose type matches the notification-center action, chosen in
     * setupHelpVideo.
     */
    private var helpVideo: HelpVideoData? = null

    /**
     * Called when loading ends: turns off the swipe-refresh spinner if it is showing, and the null
     * check covers calls after the view is gone.
     */
    override fun showLoader() {
        if(notification_swipe_refresh_layout!= null && notification_swipe_refresh_layout.isRefreshing) //return if loading is not displayed
            notification_swipe_refresh_layout.isRefreshing = false
    }

    /**
     * Shows the empty state when the adapter holds fewer than minItemCount rows, and hides the
     * mark-all-read row for the received list while it is empty. The sent and scheduled lists pass
     * 2, so a single row still counts as empty there.
     */
    private fun updateEmptyState(minItemCount: Int){
        if(adapter!!.itemCount < minItemCount){
            ll_empty_state.visibility = View.VISIBLE
            if(notificationType == "RECEIVED")
                ll_mar.visibility=View.GONE
        }
        else{
            ll_empty_state.visibility = View.GONE
            if(notificationType == "RECEIVED")
                ll_mar.visibility=View.VISIBLE
        }
    }

    /**
     * Sent and scheduled items open a detail screen whose OK result triggers a reload; received
     * items are marked read if needed and may follow a deeplink.
     */
    override fun onNotificationClicked(notificationData: NotificationData){
        val attrMap = HashMap<String, Any>()
        attrMap["notificationType"] = notificationType!!
        attrMap["notificationTitle"] = notificationData.type.toString()
        attrMap["notificationId"] = notificationData._id!!

        when(notificationType){
            "SENT", "SCHEDULED" -> {
                val intent = Intent(activity, NotificationDetailActivity::class.java)
                intent.putExtra("PARAM_TYPE",notificationType)
                intent.putExtra("PARAM_NOTIFICATION_DATA", notificationData)
                // Request code 101 is matched in onActivityResult, where RESULT_OK reloads the
                // list from scratch.
                startActivityForResult(intent,101)
            }

            "RECEIVED" -> {
                // isRead 0 marks an unread item; the list is refreshed one second after the
                // mark-as-read request is sent.
                if(notificationData.isRead == 0){
                    presenter.markAsRead(notificationData._id)
                    Handler().postDelayed({
                        presenter.loadNotifications(true, notificationType)
                    },1000)
                }
                // The deeplink is a JSON string parsed with Gson into DeeplinkModel, and a parse
                // or routing failure is recorded to Crashlytics instead of ending the click with a
                // crash.
                if(!TextUtils.isEmpty(notificationData.deeplink)){
                    try{
                        val type = object : TypeToken<DeeplinkModel>(){}.type
                        val notificationDeeplinkObj = Gson().fromJson<DeeplinkModel>(notificationData.deeplink, type)
                        notificationDeeplinkObj?.let {
                            attrMap["isDeeplink"] = true
                            DeeplinkRouter.handleDeeplink(requireContext(), notificationDeeplinkObj, presenter.getUserId())
                        }
                    }
                    catch(e: Exception){
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    }

    /**
     * Merges a page into the adapter: refresh clears old rows first, and the scheduled count goes
     * to the host. For the received list the header shows the plural unread count or an all-read
     * message; for example, unreadCount 3 picks the plural form for 3, while 0 shows the no-new
     * text. The empty state is then recomputed with threshold 1 for received and 2 otherwise.
     */
    @SuppressLint("SetTextI18n")
    override fun showNotifications(refresh: Boolean, notificationResponse: NotificationResponse)  {
        try {
            val notificationList = notificationResponse?.notificationResponseList
            notificationResponse?.let {
                listener?.setScheduledCount(it.scheduledCount)
            }

            presenter.setRefreshing(false)
            if (refresh) {
                adapter?.clearNotifications()
            }
            if (notificationList != null) {
                adapter?.appendNotifications(notificationList)

                // The unread header is only updated for non-empty pages, so an empty next page
                // leaves the earlier text and count in place.
                if (notificationList.size > 0) {

                    unreadCount = notificationResponse!!.unreadCount
                    if (unreadCount > 0) {
                        if (notificationType == "RECEIVED") {
                            text_notification_count.text =
                                    resources.getQuantityString(R.plurals.x_new_notifications, notificationResponse.unreadCount, notificationResponse.unreadCount)

                            text_mark_as_read.text = context?.getText(R.string.mark_all_as_read_string)
                        }

                    } else {
                        if (notificationType == "RECEIVED") {
                            text_notification_count.text = context?.getText(R.string.no_new_notifications_string)
                            text_mark_as_read.text = context?.getText(R.string.all_read_string)
                        }
                    }
                }
                // Uses the adapter's total count rather than this page's size, so the
                // mark-all-read row stays visible after an empty later page.
                if ((adapter?.itemCount ?: 0) > 0)
                    if (notificationType == "RECEIVED"){
                        ll_mar.visibility=View.VISIBLE
                    }
            }
            if (notificationType == "RECEIVED")
                updateEmptyState(1)
            else
                updateEmptyState(2)

        }catch (e : Exception){

        }
    }

    /**
     * On a load failure, redraws the list and shows the empty state; both steps are skipped once
     * the view is gone.
     */
    override

    fun showError() {
        if(rv_notification != null) {
            if(ll_empty_state != null){
                rv_notification.adapter!!.notifyDataSetChanged()
                ll_empty_state.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Reloads after the detail screen opened from onNotificationClicked returns RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101  && resultCode == Activity.RESULT_OK) {
            presenter.loadNotifications(true,notificationType)
        }
    }
    /**
     * Implemented by the host activity; the count parameter is nullable.
     */
    interface OnScheduledCountListener {
        fun setScheduledCount(scheduledCount : Int?)
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement
     * OnScheduledCountListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when {
            context is OnScheduledCountListener -> context
            else -> throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view =  inflater.inflate(R.layout.fragment_notification_panel, container, false)
        setupInjection(view)
        return view
    }

    /**
     * Injects dependencies through appComponent and attaches this fragment as the presenter's
     * view.
     */
    private fun setupInjection(view: View)
    {
        appComponent!!.injectNotificationFragment(this)
        presenter.attachPresenter(this)
    }

    /**
     * Turns on the swipe-refresh spinner while a load runs, unless it is already showing.
     */
    override fun showPlaceholder() {
        if(notification_swipe_refresh_layout!= null && !notification_swipe_refresh_layout.isRefreshing) //return if loading if already displayed
            notification_swipe_refresh_layout.isRefreshing = true
    }

    /**
     * Picks the first non-null help video of the notification-center type. Its entry is shown only
     * for tutor users, and tapping it opens that video. Nothing changes if the presenter returns
     * no list.
     */
    private fun setupHelpVideo() {
        presenter.getHelpVideos()?.let { helpVideos ->
            for (video in helpVideos) {
                if (video != null && video.type == AppHelper.ManagementAction.NOTIFICATION_CENTER.value) {
                    helpVideo = video
                    break
                }
            }
            if (helpVideo != null && presenter.isTutorUser()) {
                ll_help_videos_center.visibility = View.VISIBLE
                ll_help_videos_center?.findViewById<TextView>(R.id.tv_help_text)?.let {
                    it.text = helpVideo?.buttonText
                }
            } else {
                ll_help_videos_center.visibility = View.GONE
            }
            ll_help_videos_center.setOnClickListener {
                helpVideo?.let {
                    activity?.let { it1 -> DeeplinkRouter.openHelpVideo(it1, it) }
                }
            }
        }
    }
    override fun bindViews(view: View)
    {
        ll_empty_state.visibility = View.GONE
        // Read before the rest of setup, because the empty-state text, the adapter and every load
        // depend on the type.
        notificationType = arguments!!.getString("PARAM_TYPE_VIEW")
        when(notificationType){
            "SCHEDULED"->
            {
                iv_empty.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_paper_plane))
                tv_empty_title.text = context?.getText(R.string.notification_empty_title_SCHEDULED)
                tv_empty_description.text = context?.getText(R.string.notification_empty_text_SCHEDULED)
            }
            "RECEIVED"->
            {
                iv_empty.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_alarm))
                tv_empty_title.text = context?.getText(R.string.notification_empty_title_RECEIVED)
                tv_empty_description.text = context?.getText(R.string.notification_empty_text_RECEIVED)
                text_notification_count.text = context?.getText(R.string.no_new_notifications_string)
                // Mark-all only calls the presenter when there are unread items; the event is
                // logged either way, with isValidAction set only in the first case.
                text_mark_as_read.setOnClickListener {
                    val attrMap = HashMap<String?, Any?>()
                    if(unreadCount > 0) {
                        attrMap["isValidAction"] = true

                        presenter.markAllAsRead()
                        notification_swipe_refresh_layout.isRefreshing = true

                    }
                    AppEventLogger.trackMarkNotificationUnread(activity!!, attrMap)
                }
            }
            "SENT"->
            {
                iv_empty.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_paper_plane))
                tv_empty_title.text = context?.getText(R.string.notification_empty_title_SENT)
                tv_empty_description.text = context?.getText(R.string.notification_empty_text_SENT)
            }
        }

        setupHelpVideo()
        // The adapter starts empty and is filled by showNotifications.
        adapter = NotificationListAdapter(context!!,ArrayList<NotificationData>(),notificationType,this)
        rv_notification.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
        rv_notification.adapter = adapter
        // Pagination: the next page is appended (refresh false) when the last loaded row is
        // visible, no load is running and the presenter reports more items. With 20 rows loaded,
        // seeing position 19 triggers the load.
        rv_notification.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                val loadedItemCount : Int?  =  rv_notification.adapter?.itemCount
                // load the next page once the last item is visible
                if ((loadedItemCount!=null) && (lastPosition + 1 == loadedItemCount) && !presenter.isLoading() && presenter.hasMoreItems)
                            presenter.loadNotifications(false,notificationType)
                }
        } )
        // Loads the first page without clearing; this call passes the type in lower case.
        presenter.loadNotifications(false,notificationType!!.toLowerCase())
        // Pull-to-refresh requests a full reload and hides the spinner straight away.
        notification_swipe_refresh_layout.setOnRefreshListener {
            presenter.loadNotifications(true,notificationType)
            notification_swipe_refresh_layout.isRefreshing = false
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

}
