/*
 * Builds the session side menu: a tab bar (Chat, Room, Settings, or Chat alone when userType is 1)
 * over the container fragmentContainerSessionMenu. Content is switched by posting
 * FragmentSwitchEvent on ChatManager's event bus with the tab index. newInstance stores the
 * arguments, and onCreate reads them back. onCreateView builds the tabs, wires the back button
 * and, for userType 0, may observe the student count to label the Room tab; it then places
 * ChatFragment directly or posts an event for the requested screen. tabLabelView and
 * selectedTabIndex record the highlighted tab, so the next selection can grey it out first.
 */
package app.live.session.menu

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.meltedor.session.viewmodels.ClassViewModel
import app.meltedor.session.viewmodels.LiveSessionViewModel
import chat.socket.ChatManager
import app.live.events.FragmentSwitchEvent
import app.ui.binding.ActivityTabsBinding
import co.valmera.app.R
import com.google.android.material.tabs.TabLayout

class SessionMenuFragment : Fragment() {
    /**
     * Index of the screen to open first; 0 commits ChatFragment directly, larger values select
     * that tab.
     */
    private var fragmentId = 0
    /**
     * 1 shrinks the menu to the Chat tab alone; 0 enables the student-count label.
     */
    private var userType = 1
    private var showStudentCount: Boolean = false
    private var selectedTabIndex = 0
    private lateinit var sessionMenuViewModel: ClassViewModel
    private lateinit var sessionMenuFragmentBinding: ActivityTabsBinding
    private lateinit var mLiveSessionViewModel: LiveSessionViewModel
    /**
     * Label of the highlighted tab, read by setInactiveTabIcon when another tab is chosen.
     */
    private var tabLabelView: TextView? = null

    /**
     * Parallel to tabIcons: index i of each array describes tab i.
     */
    private var tabTitles = arrayOf(
        R.string.chat, R.string.room, R.string.settings
    )

    /**
     * Only the chat icon starts active, because tab 0 is selected when the tabs are first added.
     */
    private var tabIcons = arrayOf(
       R.drawable.ic_chat_active, R.drawable.ic_room_inactive,  R.drawable.ic_settings_inactive
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt and getBoolean return 0 or false for a missing key, so the !! throws only
        // when no arguments bundle was set.
        fragmentId = arguments?.getInt("FRAGMENT_ID")!!
        userType = arguments?.getInt("USER_TYPE")!!
        showStudentCount = arguments?.getBoolean("PARAM_STUDENT_COUNT")!!
        sessionMenuViewModel = ViewModelProvider(requireActivity())[ClassViewModel::class.java]
        mLiveSessionViewModel = ViewModelProvider(requireActivity())[LiveSessionViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        sessionMenuFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.session_menu_fragment, container, false)
        sessionMenuFragmentBinding.viewModel = sessionMenuViewModel
        sessionMenuFragmentBinding.lifecycleOwner = this
        setupTabs()
        sessionMenuFragmentBinding.button.setOnClickListener {
            onBackClicked(it)
        }

        // The count label targets tab 1, which exists only in the three-tab layout; userType 1
        // builds a single tab.
        if (userType == 0) observeSessionCount()

        // With fragmentId 0 the chat screen is committed here; other ids are requested from the
        // event bus listener.
        if (fragmentId == 0) {
            addSessionMenuFragment()
        } else {
            ChatManager.getInstance().eventBus.post(
                FragmentSwitchEvent(
                    R.id.fragmentContainerSessionMenu, fragmentId, 0
                )
            )
        }
        return sessionMenuFragmentBinding.root
    }

    private fun onSessionCountChanged(count: Int) {
        if (isAdded) {
            requireActivity().runOnUiThread {
                updateRoomTabLabel(count)
            }
        }
    }

    private fun updateRoomTabLabel(count: Int) {
        // The custom view is the TextView itself, and findViewById returns a view whose own id
        // matches, so this finds the label; the cast throws if tab 1 is missing.
        val tab = sessionMenuFragmentBinding.tabLayout.getTabAt(1)?.customView?.findViewById<View>(R.id.tabName) as TextView
        // For a live tutor the shown number is getOffset(count, 0); otherwise the raw count, e.g.
        // 5 gives the room title followed by " (5)".
        if (mLiveSessionViewModel.isTutorLive) {
            tab.text = requireContext().getString(tabTitles[1]) + " (${mLiveSessionViewModel.getOffset(count, 0)})"
        } else {
            tab.text = requireContext().getString(tabTitles[1]) + " (${count})"
        }
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    companion object {
        fun newInstance(
            fragmentId: Int, userType: Int, showStudentCount: Boolean
        ): SessionMenuFragment {
            val classChatFragment = SessionMenuFragment()
            val args = Bundle()
            args.putInt("FRAGMENT_ID", fragmentId)
            args.putInt("USER_TYPE", userType)
            args.putBoolean("PARAM_STUDENT_COUNT", showStudentCount)
            classChatFragment.arguments = args
            return classChatFragment
        }
    }

    private fun addSessionMenuFragment() {
        // A transaction on the activity's fragment manager, not the child manager; the four
        // animations cover enter, exit and the two back-stack pops.
        val fragManager = requireActivity().supportFragmentManager.beginTransaction()
        fragManager.setCustomAnimations(
            R.anim.anim_enter_from_right, R.anim.anim_exit_to_left, R.anim.anim_enter_from_left, R.anim.anim_exit_to_right
        )
        fragManager.replace(
            R.id.fragmentContainerSessionMenu, ChatFragment.create()
        )
        // Opening the chat screen resets ChatManager's hand-raise count before the transaction is
        // committed.
        ChatManager.getInstance().resetHandRaiseCount()
        fragManager.commit()
    }

    /**
     * Posts only while the Room tab is selected, with 1 as the third argument where tab clicks
     * post 0.
     */
    private fun notifyRoomTabSelected() {
        if (sessionMenuFragmentBinding.tabLayout.selectedTabPosition == 1) {
            ChatManager.getInstance().eventBus.post(
                FragmentSwitchEvent(
                    R.id.fragmentContainerSessionMenu, 1, 1
                )
            )
        }
    }

    @SuppressLint("InflateParams")
    private fun setupTabs() {
        // Both arrays are replaced, so the loop below builds a single Chat tab.
        if (userType == 1) {
            tabIcons = arrayOf(
                R.drawable.ic_chat_active
            )
            tabTitles = arrayOf(
                R.string.chat
            )
        }

        for (tab in tabTitles.withIndex()) {
            // Inflated with a null parent, hence the InflateParams suppression; layout params from
            // the XML root are not applied.
            val tabView = LayoutInflater.from(requireActivity()).inflate(
                R.layout.custom_tab_layout, null
            ) as LinearLayout
            val tabName = tabView.findViewById<View>(R.id.tabName) as TextView
            tabName.text = requireContext().getString(tab.value)
            tabName.setCompoundDrawablesWithIntrinsicBounds(
                0, tabIcons[tab.index], 0, 0
            )
            sessionMenuFragmentBinding.tabLayout.addTab(sessionMenuFragmentBinding.tabLayout.newTab())
            // Only the TextView becomes the tab's custom view, not the inflated LinearLayout.
            sessionMenuFragmentBinding.tabLayout.getTabAt(tab.index)?.customView = tabName
            // TabLayout selects the first tab added, so tab 0 starts with a black label.
            if (tab.index == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) tabName.setTextColor(
                    requireActivity().getColor(
                        android.R.color.black
                    )
                )
                else tabName.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), android.R.color.black
                    )
                )
            }
        }
        // Set before the listener is attached, so it holds tab 0's label; that automatic first
        // selection never reaches the listener.
        tabLabelView = sessionMenuFragmentBinding.tabLayout.getTabAt(
            sessionMenuFragmentBinding.tabLayout.selectedTabPosition
        )?.customView?.findViewById<View>(R.id.tabName) as TextView
        sessionMenuFragmentBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Must run before tabLabelView and selectedTabIndex are updated below, since it
                // reads the previously selected tab.
                setInactiveTabIcon()
                // Stays null for a position outside 0 to 2, and the ?. calls below then skip the
                // colour change.
                var selectedTabName: TextView? = null
                when (tab.position) {
                    0 -> {
                        selectedTabName = tab.customView?.findViewById<View>(R.id.tabName) as TextView
                        selectedTabName.setCompoundDrawablesWithIntrinsicBounds(
                            0, R.drawable.ic_chat_active, 0, 0
                        )
                    }
                    1 -> {
                        selectedTabName = tab.customView?.findViewById<View>(R.id.tabName) as TextView
                        selectedTabName.setCompoundDrawablesWithIntrinsicBounds(
                            0, R.drawable.ic_room_active, 0, 0
                        )
                    }
                    2 -> {
                        selectedTabName = tab.customView?.findViewById<View>(R.id.tabName) as TextView
                        selectedTabName.setCompoundDrawablesWithIntrinsicBounds(
                            0, R.drawable.ic_settings_active, 0, 0
                        )
                    }
                }
                // Context.getColor(int) needs API 23, so older devices go through ContextCompat.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) selectedTabName?.setTextColor(
                    requireActivity().getColor(
                        android.R.color.black
                    )
                )
                else selectedTabName?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), android.R.color.black
                    )
                )
                ChatManager.getInstance().eventBus.post(
                    FragmentSwitchEvent(
                        R.id.fragmentContainerSessionMenu, tab.position, 0
                    )
                )
                tabLabelView = selectedTabName
                // Kept so the Room tab is recognised by index even when its label carries a count.
                selectedTabIndex = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        if (fragmentId > 0) {
            // Tab 0 is already selected, so selecting another tab fires onTabSelected and posts
            // its event; getTabAt returns null for a missing index, as with fragmentId 1 in the
            // one-tab menu.
            sessionMenuFragmentBinding.tabLayout.getTabAt(fragmentId)?.select()
        }
    }

    private fun observeSessionCount() {
        // The student count is only observed when showStudentCount is true.
        if (showStudentCount) {
            // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
            ChatManager.getInstance().studentCount.observe(viewLifecycleOwner) {
                onSessionCountChanged(it)
            }
        }
    }

    private fun setInactiveTabIcon() {
        if (tabLabelView != null) {
            tabLabelView?.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.colorGray
                )
            )
            // The room tab's label may carry a count, so that tab is matched by its index
            val tabName =
                if (selectedTabIndex == 1) "Room" else tabLabelView?.text.toString()
            // Labels are matched against literal English titles; text matching none of them leaves
            // the previous tab's icon unchanged, e.g. a previous "Settings" tab gets
            // ic_settings_inactive.
            when (tabName) {
                "Room" -> {
                    tabLabelView?.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.ic_room_inactive, 0, 0
                    )
                }
                "Chat" -> {
                    tabLabelView?.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.ic_chat_inactive, 0, 0
                    )
                }
                "Settings" -> {
                    tabLabelView?.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.ic_settings_inactive, 0, 0
                    )
                }
            }
        }
    }
}
