/*
 * Shows a live-session chat screen: a message list backed by the ChatManager singleton, an input
 * bar with an emoji popup and a send button, and a pinned-message banner plus private-chat and
 * blocked-user state driven by session metadata. onCreateView builds the binding, then wires the
 * list, the LiveData observers for chat disable and message insert or remove, the input listeners
 * and the emoji popup, and applies the current metadata once. onViewCreated then adds the
 * tutor-only unpin icon and the metadata observers. The fields isScrolledUp, pendingScroll and
 * unreadCount are shared between the scroll listener and the insert observer to choose between
 * auto-scrolling and showing an unread badge. Unsent text is stored in ChatManager.tag on pause,
 * restored on the next view creation, and cleared on destroy.
 */
package app.live.session.menu

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.meltedor.Messages
import co.valmera.app.data.model.hms.HMSMetaDataValues
import app.ui.binding.ContentBinding
import app.network.ChatMessageType
import app.chat.adapters.ChatMessageAdapter as ChatRVAdapter
import app.livechat.events.LiveChatEvents
import chat.socket.ChatManager
import app.meltedor.session.viewmodels.PlayerViewModel as ChatViewModel
import app.meltedor.session.viewmodels.LiveSessionViewModel
import app.chat.event.ChatClickEvent
import app.inject.payactivity.setGone
import app.inject.payactivity.setVisible
import app.util.DateFormatUtils
import com.vanniktech.emoji.EmojiPopup
import kotlinx.android.synthetic.main.chat_fragment.*
import java.util.ArrayList

class ChatFragment : Fragment() {

    private lateinit var chatBinding: ContentBinding
    /**
     * Counts messages inserted while isScrolledUp is true and is shown in subtitleView; it returns
     * to 0 once the last item becomes fully visible.
     */
    private var unreadCount = 0
    /**
     * Set when scrolling stops short of the last item while no auto-scroll is pending; decides
     * whether a new message shows the badge or scrolls into view.
     */
    private var isScrolledUp = false
    /**
     * Set when an insert starts a smooth scroll, so intermediate scroll-state changes during that
     * scroll do not show the jump button; cleared when the last item is fully visible.
     */
    private var pendingScroll = false
    /**
     * Assigned in setupEmojiPopup, which runs after setupInputBarListeners; the attach button
     * reads it only when clicked, so that order still works.
     */
    private lateinit var emojiPopup: EmojiPopup


    /**
     * Scoped to the activity, so the same instance is shared with anything else using that
     * activity's ViewModelProvider.
     */
    private val viewModelLazy: LiveSessionViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LiveSessionViewModel::class.java)
    }
    /**
     * Assigned in onCreate, before onCreateView binds it to the layout.
     */
    private lateinit var chatViewModel: ChatViewModel


    companion object {

        /**
         * Metadata privateChatStatus must equal this exactly; any other non-null value hides the
         * private chat button.
         */
        private const val STATUS_ENABLED = "PRIVATE_CHAT_ENABLED"

        fun create(): ChatFragment {
            return ChatFragment()
        }
    }

    /**
     * Posts to the main looper, so applyMetadataToUI runs as a later main-thread message rather
     * than inline in the observer call.
     */
    private fun updatePinnedChatUIFromMetaData(metaData: HMSMetaDataValues) {
        Handler(Looper.getMainLooper()).post {
            applyMetadataToUI(metaData)
        }
    }

    private fun disabledChatClick() {
        Toast.makeText(requireContext(), resources.getString(R.string.chat_disabled), Toast.LENGTH_SHORT).show()
    }

    private fun setupEmojiIconReset() {
        chatBinding.inputBar.attachButton.setImageResource(R.drawable.ic_smiley_emoji)
    }

    private fun setupEmojiPopup() {
        emojiPopup = EmojiPopup.Builder.fromRootView(chatBinding.root)
            .setOnEmojiPopupDismissListener {
                setupEmojiIconReset()
            }
            .build(chatBinding.inputBar.messageInput)
    }

    /**
     * Passed to the adapter; returns true only when the given id equals the signed-in user's id as
     * a string.
     */
    private fun isCurrentUserBlocked(userId: String): Boolean {
        return userId == viewModelLazy.getDataManager().userId.toString()
    }

    private fun setupInputBarListeners() {
        chatBinding.inputBar.attachButton.setOnClickListener {
            val button = it as ImageButton
            // The icon shows the state the popup will be in after toggle: when it is open,
            // toggling closes it, so the smiley returns; the dismiss listener also resets it.
            if (emojiPopup.isShowing) {
                button.setImageResource(R.drawable.ic_smiley_emoji)
            } else {
                button.setImageResource(R.drawable.ic_keyboard)
            }
            emojiPopup.toggle()
        }

        chatBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                layoutManager?.let {
                    // Returns -1 when no item is fully visible; with an empty list size - 1 is
                    // also -1, so that case is treated as being at the bottom.
                    val position = it.findLastCompletelyVisibleItemPosition()
                    Log.e("Current position is", position.toString())
                    // the last message is fully visible: hide the jump button and reset the unread counter
                    if (ChatManager.getInstance().messages.size - 1 == position) {
                        chatBinding.fab.visibility = View.GONE
                        chatBinding.subtitleView.visibility = View.GONE
                        isScrolledUp = false
                        pendingScroll = false
                        unreadCount = 0
                    } else if (position < ChatManager.getInstance().messages.size && !pendingScroll) {
                        chatBinding.fab.visibility = View.VISIBLE
                        isScrolledUp = true
                    }
                }
            }
        })

        // Applies the disabled state already held at setup; the observer in handleLiveSessionData
        // applies later changes.
        ChatManager.getInstance().chatDisabled.value?.let {
            setChatStatus(it)
        }

        chatBinding.inputBar.messageInput.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The icon follows the raw text, so whitespace-only input shows the active icon
                // even though send trims it to nothing.
                if (s!!.isNotEmpty()) {
                    chatBinding.inputBar.sendButton.setImageResource(R.drawable.ic_send_active)
                }else{
                    chatBinding.inputBar.sendButton.setImageResource(R.drawable.ic_send_disabled)
                }

            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        chatBinding.inputBar.sendButton.setOnClickListener {
            // Whitespace-only input sends nothing, but the input is cleared either way.
            val msg = chatBinding.inputBar.messageInput.text.toString().trim()
            if (msg.isNotEmpty()) {
                requireActivity().runOnUiThread{
                    // Other fields are left empty and the type is passed as the enum ordinal; the
                    // private-chat and tutor flags come from the shared view model.
                    val message = Messages("", msg, "", ChatMessageType.OUTGOING_MESSAGE.ordinal, "", false)
                    LiveChatEvents.sendChatMessage(message, viewModelLazy.isPrivateChatEnabled, viewModelLazy.isTutorRole)
                }
            }
            chatBinding.inputBar.messageInput.setText("")
        }

        chatBinding.fab.setOnClickListener {
            // Jumps without animation; the scroll listener then hides the button and resets the
            // counter once the last item is fully visible.
            chatBinding.recyclerView.scrollToPosition(ChatManager.getInstance().messages.size - 1)
        }
    }

    private fun setupMetadataObservers() {
        // Admin metadata goes through the posted applyMetadataToUI with the tutor label, while
        // tutor metadata is handled inline below with the student label.
        viewModelLazy.getHmsMetaDataAdmin().observe(viewLifecycleOwner) { metaData ->
            updatePinnedChatUIFromMetaData(metaData)
        }
        viewModelLazy.getHmsMetaDataTutor().observe(viewLifecycleOwner) { metaData ->
            metaData?.pinnedChat?.let {
                if (it.pinnedChatMessage?.isNotEmpty() == true) {
                    chatBinding.title = it.pinnedChatMessage
                    if (it.timeStamp != null) {
                        chatBinding.subtitle = DateFormatUtils.formatMillis(it.timeStamp!!.toLong(), DateFormatUtils.timeFormat)
                        chatBinding.detailView.setVisible()
                    } else {
                        chatBinding.detailView.setGone()
                    }
                    chatBinding.frameContainer.setVisible()
                } else {
                    chatBinding.frameContainer.setGone()
                }
            }

            metaData?.privateChatStatus?.let {
                if (it == STATUS_ENABLED) {
                    viewModelLazy.isPrivateChatEnabled = true
                    chatBinding.buttonLayout.setVisible()
                    chatBinding.actionView.text = getString(R.string.private_chat_label_text_for_student)
                } else {
                    viewModelLazy.isPrivateChatEnabled = false
                    chatBinding.buttonLayout.setGone()
                }
            }

            // A listed id for the current user swaps the message panel for the blocked panel; chat
            // status is then reapplied from chatDisabledFlag.
            metaData?.blockedUserIds?.let {
                if (it.contains(viewModelLazy.getDataManager().userId.toString())) {
                    blockedPanel.setVisible()
                    messagePanel.setGone()
                } else {
                    blockedPanel.setGone()
                    messagePanel.setVisible()
                }
                if(ChatManager.getInstance().chatDisabledFlag.get()){
                    setChatStatus(true)
                } else {
                    setChatStatus(false)
                }
                // Pushes the id list to the adapter so rows can reflect the new blocked set.
                updateBlockedUsersIds(it)
            }
        }
    }

    /**
     * Forwards adapter clicks to the view model; other event types are ignored.
     */
    private fun onChatEventClicked(event: ChatClickEvent) {
        if (event is ChatClickEvent.PinChatClickEvent) {
            viewModelLazy.updatePinnedMessage(event.pinnedMessage)
        } else if (event is ChatClickEvent.BlockUserClickEvent) {
            viewModelLazy.updateBlockedUser(event.userId, event.userName)
        }
    }

    /**
     * Called once directly in onCreateView with the current values and again for each admin
     * metadata update.
     */
    private fun applyMetadataToUI(metaData: HMSMetaDataValues) {
        val pinnedChat = metaData.pinnedChat
        // A null or empty message hides the whole banner.
        if (pinnedChat.pinnedChatMessage?.isNotEmpty() == true) {
            chatBinding.title = pinnedChat.pinnedChatMessage
            // check for timestamp is null
            if (pinnedChat.timeStamp != null) {
                // The timestamp is parsed with toLong as milliseconds and formatted with
                // DateFormatUtils.timeFormat.
                chatBinding.subtitle = DateFormatUtils.formatMillis(pinnedChat.timeStamp!!.toLong(), DateFormatUtils.timeFormat)
                chatBinding.detailView.setVisible()
            } else {
                chatBinding.detailView.setGone()
            }
            chatBinding.frameContainer.setVisible()
        } else {
            chatBinding.frameContainer.setGone()
        }

        metaData.privateChatStatus?.let {
            if (it == STATUS_ENABLED) {
                viewModelLazy.isPrivateChatEnabled = true
                chatBinding.buttonLayout.setVisible()
                chatBinding.actionView.text = getString(R.string.private_chat_label_text_for_tutor)
            } else {
                viewModelLazy.isPrivateChatEnabled = false
                chatBinding.buttonLayout.setGone()
            }
        }

        updateBlockedUsersIds(metaData.blockedUserIds)
    }

    /**
     * Disabling always applies; enabling applies only when the view model reports the user as not
     * blocked, otherwise the previous input state is left as it was.
     */
    private fun setChatStatus(isChatDisabled: Boolean) {
        if (isChatDisabled) {
            chatBinding.inputBar.attachButton.isClickable = false
            chatBinding.inputBar.messageInput.isClickable = false
            chatBinding.inputBar.messageInput.isCursorVisible = false
            chatBinding.inputBar.messageInput.showSoftInputOnFocus = false
            chatBinding.inputBar.sendButton.isEnabled = false
            // A tap on the disabled input shows a toast; the enable branch removes this listener.
            chatBinding.inputBar.messageInput.setOnClickListener {
                disabledChatClick()
            }
        } else if (!viewModelLazy.isUserBlocked(viewModelLazy.getDataManager().userId.toString())) {
            // if live session user is not blocked
            chatBinding.inputBar.attachButton.isClickable = true
            chatBinding.inputBar.messageInput.isClickable = true
            chatBinding.inputBar.messageInput.isCursorVisible = true
            chatBinding.inputBar.messageInput.showSoftInputOnFocus = true
            chatBinding.inputBar.sendButton.isEnabled = true
            chatBinding.inputBar.messageInput.setOnClickListener(null)
        }
    }

    private fun handleLiveSessionData() {
        // These observers use the view's lifecycle owner, so they are removed when this
        // fragment's view is destroyed. The isAdded checks skip updates once the fragment is detached.
        ChatManager.getInstance().chatDisabled.observe(viewLifecycleOwner) { isChatDisabled ->
            if (isAdded) {
                setChatStatus(isChatDisabled)
            }
        }
        ChatManager.getInstance().chatUpdated.observe(viewLifecycleOwner) { isMessageAdded ->
            if (isAdded) {
                if (isMessageAdded) {
                    requireActivity().runOnUiThread {
                        // The messages list already contains the new item at this point, so its
                        // index is size - 1.
                        chatBinding.recyclerView.adapter?.notifyItemInserted(ChatManager.getInstance().messages.size - 1)
                        // A reader scrolled up gets a badge count, such as 3 after three inserts;
                        // otherwise the list smooth-scrolls to the new last index and
                        // pendingScroll is set first.
                        if (isScrolledUp) {
                            unreadCount++
                            chatBinding.subtitleView.text = unreadCount.toString()
                            chatBinding.subtitleView.visibility = View.VISIBLE
                        } else {
                            pendingScroll = true
                            chatBinding.recyclerView.smoothScrollToPosition(ChatManager.getInstance().messages.size - 1)
                        }
                    }
                } else {
                    requireActivity().runOnUiThread {
                        // Relies on ChatManager having set lastRemovedIndex to the removed
                        // position before chatUpdated emits false.
                        chatBinding.recyclerView.adapter?.notifyItemRemoved(ChatManager.getInstance().lastRemovedIndex)
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        chatBinding.recyclerView.layoutManager =
            LinearLayoutManager(requireActivity())
        // Blocked ids start empty and are filled by updateBlockedUsersIds; insert and scroll
        // indices are read from ChatManager.getInstance().messages, so they line up with the
        // adapter only when getChatMessages() holds the same items.
        chatBinding.recyclerView.adapter = ChatRVAdapter(
            viewModelLazy.getChatMessages(),
            viewModelLazy.isTutorRole,
            ArrayList(),
            childFragmentManager,
            ::isCurrentUserBlocked,
            ::onChatEventClicked
        )
        // Posted so the jump to the last item runs after the adapter has been attached and laid
        // out.
        chatBinding.recyclerView.postDelayed({
            chatBinding.recyclerView.scrollToPosition(ChatManager.getInstance().messages.size - 1)
        }, 0)
    }

    private fun updateBlockedUsersIds(userIds: ArrayList<String>) {
        // Only a ChatRVAdapter receives the ids; any other adapter, or none, is skipped.
        if (chatBinding.recyclerView.adapter != null && chatBinding.recyclerView.adapter is ChatRVAdapter) {
            (chatBinding.recyclerView.adapter as ChatRVAdapter).updateBlockedUserIds(userIds)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatViewModel = ViewModelProvider(requireActivity()).get(ChatViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        chatBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.chat_fragment, container, false
        )
        chatBinding.viewModel = chatViewModel
        chatBinding.lifecycleOwner = this

        setupRecyclerView()
        handleLiveSessionData()
        setupInputBarListeners()
        setupEmojiPopup()

        // Restores text saved by onPause.
        if (ChatManager.tag.isNotEmpty()) {
            chatBinding.inputBar.messageInput.setText(ChatManager.tag)
        }
        // Applies current metadata at once so the banner and private chat state show before any
        // observer emits.
        applyMetadataToUI(viewModelLazy.getHmsMetaDataValues())
        return chatBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the saved text only when the fragment itself is destroyed, not on view teardown.
        ChatManager.tag = ""
    }

    override fun onPause() {
        super.onPause()
        // Saves the text only when it is non-empty.
        if (chatBinding.inputBar.messageInput.text?.isNotEmpty()!!) {
            ChatManager.tag = chatBinding.inputBar.messageInput.text.toString()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tutors get an icon that sends an empty pinned message and hides the banner right away,
        // without waiting for metadata to arrive.
        if (viewModelLazy.isTutorRole) {
            chatBinding.rightIcon.setVisible()
            chatBinding.rightIcon.setOnClickListener {
                viewModelLazy.updatePinnedMessage("")
                chatBinding.frameContainer.setGone()
            }
        } else {
            chatBinding.rightIcon.setGone()
        }

        // Observe the metadata change and update the UI accordingly
        setupMetadataObservers()
    }
}
