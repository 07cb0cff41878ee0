/*
 * Drives a RecyclerView of chat rows in which each message's integer type selects one of three
 * sub-views inside a single inflated row layout: a received bubble, a sent bubble, or a shared
 * banner used for types 93, 98, joined and left. getItemViewType maps the type and records it in a
 * companion field, onCreateViewHolder reveals the matching sub-view, and bind fills text and
 * colours. Bind also builds a per-holder popup menu whose pin and block choices leave as
 * ChatClickEvent through onChatOptionClick. The message list and blocked-ID list are held by
 * reference and changed in place by updateBlockedUserIds.
 */
package app.chat.adapters

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import chat.socket.ChatManager
import app.chat.event.ChatClickEvent
import app.network.ChatMessageType
import app.presenter.callbacks.VoidCallback
import app.ui.binding.BaseChatMessagesBinding
import app.ui.dialog2.MessageDialogFragment
import co.valmera.app.R
import co.valmera.app.data.model.meltedor.Messages

/**
 * Both ArrayList arguments are kept as the caller's own instances, so removals and replacements
 * made here are visible to whoever passed them in; isMessageFromTutor is called with a message's
 * connection ID.
 */
class ChatMessageAdapter(
    private val alMessages: ArrayList<Messages>,
    private val canPin: Boolean,
    private val blockedUserIds: ArrayList<String>,
    private val childFragmentManager: FragmentManager,
    private val isMessageFromTutor: (String) -> Boolean,
    private val onChatOptionClick: (ChatClickEvent) -> Unit
) : RecyclerView.Adapter<ChatMessageAdapter.MessageViewHolder>() {

    companion object {
        /**
         * Shared across all adapter instances; written by getItemViewType.
         */
        private var lastViewType = ChatMessageType.INCOMING_MESSAGE.ordinal
        /**
         * Returns whatever type the latest getItemViewType call produced on any instance. That
         * depends on which position RecyclerView queried last, not on which message is newest.
         */
        fun getLastViewType(): Int {
            return lastViewType
        }
    }

    /**
     * Holds only the binding from the most recent onCreateViewHolder call; each holder keeps its
     * own reference to its binding.
     */
    private lateinit var rvChatLayoutBinding: BaseChatMessagesBinding

    override fun getItemCount() = alMessages.size

    /**
     * Each call also records the type in the shared lastViewType; any unlisted
     * type returns -1 and binds nothing.
     */
    override fun getItemViewType(position: Int): Int {
        // The stored type is compared against enum ordinals, and matching values are returned
        // unchanged. For example, a message whose type equals OUTGOING_MESSAGE.ordinal yields that
        // same ordinal, which onCreateViewHolder and bind then recognise.
        val messageType = alMessages[position].getMessageType()
        if (messageType == ChatMessageType.INCOMING_MESSAGE.ordinal) {
            ChatMessageAdapter.lastViewType = ChatMessageType.INCOMING_MESSAGE.ordinal
            return ChatMessageType.INCOMING_MESSAGE.ordinal
        } else if (messageType == ChatMessageType.OUTGOING_MESSAGE.ordinal) {
            ChatMessageAdapter.lastViewType = ChatMessageType.OUTGOING_MESSAGE.ordinal
            return ChatMessageType.OUTGOING_MESSAGE.ordinal
        } else if (messageType == 93) {
            // raise hand
            ChatMessageAdapter.lastViewType = 93
            return 93
        } else if (messageType == ChatMessageType.JOINED.ordinal) {
            ChatMessageAdapter.lastViewType = ChatMessageType.JOINED.ordinal
            return ChatMessageType.JOINED.ordinal
        } else if (messageType == ChatMessageType.LEFT.ordinal) {
            ChatMessageAdapter.lastViewType = ChatMessageType.LEFT.ordinal
            return ChatMessageType.LEFT.ordinal
        } else if (messageType == 98) {
            ChatMessageAdapter.lastViewType = 98
            return 98
        }
        return -1
    }

    // Inflates the appropriate layout according to the ViewType.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        rvChatLayoutBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.rv_chat_layout,
                parent,
                false
            )
        // Own copy of the background state so per-row colours stay separate.
        rvChatLayoutBinding.raisedHand.container.background.mutate()

        // Only the sub-view for this type is made visible here. For -1 none is touched, so the row
        // keeps whatever visibility the layout declares.
        if (viewType == ChatMessageType.INCOMING_MESSAGE.ordinal)
            rvChatLayoutBinding.receivedMessage.root.visibility = View.VISIBLE
        else if (viewType == ChatMessageType.OUTGOING_MESSAGE.ordinal)
            rvChatLayoutBinding.sentMessage.root.visibility = View.VISIBLE
        else if (viewType == 93 ||
            viewType == ChatMessageType.JOINED.ordinal ||
            viewType == ChatMessageType.LEFT.ordinal ||
            viewType == 98
        )
            rvChatLayoutBinding.raisedHand.root.visibility = View.VISIBLE

        return MessageViewHolder(rvChatLayoutBinding)
    }

    /**
     * Replaces the blocked IDs with the given list, then deletes every message whose connection ID
     * is in it. For example, ["a","b"] removes all rows from senders a and b. A full refresh
     * follows because removals can come from any position.
     */
    fun updateBlockedUserIds(list: ArrayList<String>) {
        blockedUserIds.clear()
        blockedUserIds.addAll(list)
        // Each ID scans the whole message list, so the cost grows with blocked IDs times messages.
        for (id in blockedUserIds) {
            alMessages.removeAll { it.getConnectionID() == id }
        }
        this.notifyDataSetChanged()
    }

    // Sets the message text & name to each message.
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // Passes the adapter's shared blocked-ID list, so menus built during this bind read its
        // current contents.
        holder.bind(
            alMessages[position],
            onChatOptionClick,
            canPin,
            isMessageFromTutor,
            blockedUserIds,
            childFragmentManager
        )
    }

    class MessageViewHolder(val messageView: BaseChatMessagesBinding) :
        RecyclerView.ViewHolder(messageView.root) {
        /**
         * Built in bind by showOptionsMenu and shown only by the long-click handlers; it stays
         * null until the first bind.
         */
        private var popupMenu: PopupMenu? = null

        /**
         * Installed on a type 93 banner container so that a double tap can act on that banner's
         * message.
         */
        class GestureTouchListener(
            messages: Messages,
            viewHolder: MessageViewHolder,
            messageViewBinding: BaseChatMessagesBinding
        ) :
            View.OnTouchListener {
            class DoubleTapListener(
                private val messages: Messages,
                private val viewHolder: MessageViewHolder,
                private val messageViewBinding: BaseChatMessagesBinding
            ) : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    // Acts only on messages not yet allowed. When ChatManager reports the user as
                    // muted, it asks ChatManager to allow the sender's hand raise and greys the
                    // row; otherwise it shows a long toast and changes nothing.
                    if (!messages.isAllowed()) {
                        if (ChatManager.getInstance().isUserMuted) {
                            ChatManager.getInstance().allowHandRaise(messages.getConnectionID())
                            viewHolder.markAsBlocked()
                        } else {
                            Toast.makeText(
                                messageViewBinding.root.context,
                                messageViewBinding.root.context.getString(R.string.call_on_progress_one_participant_warning),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                    // SimpleOnGestureListener's default return is false; the outcome of the double
                    // tap is decided by the branch above.
                    return super.onDoubleTap(e)
                }
            }

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                // Every event goes to the detector so it can recognise double taps. Returning true
                // consumes all touches on the container, so no other touch handling reaches it.
                gestureDetector.onTouchEvent(event)
                return true
            }

            /**
             * Property initialisers run during construction, so this is ready before any onTouch
             * call. bind creates a new listener, and with it a new detector, each time it runs.
             */
            private val gestureDetector: GestureDetector =
                GestureDetector(
                    DoubleTapListener(
                        messages,
                        viewHolder,
                        messageViewBinding
                    )
                )
        }

        companion object {
            @JvmStatic
            fun showInfoPopup(viewHolder: MessageViewHolder, view: View?) {
                val contentView: View =
                    View.inflate(
                        viewHolder.messageView.root.context,
                        R.layout.pop_up_window_info,
                        null
                    )
                val mPopupWindowInfo = PopupWindow(
                    contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )
                val rect = viewHolder.getViewBounds(viewHolder.messageView.raisedHand.image)
                mPopupWindowInfo.showAtLocation(
                    viewHolder.messageView.raisedHand.image,
                    Gravity.TOP or Gravity.START,
                    rect.left,
                    rect.bottom
                )
                // Dismisses after 3000 ms on the main thread whether or not the popup is still
                // showing.
                Handler(Looper.getMainLooper()).postDelayed({
                    dismissPopup(
                        mPopupWindowInfo
                    )
                }, 3000)
            }

            private fun dismissPopup(mPopupWindowInfo: PopupWindow) {
                mPopupWindowInfo.dismiss()
            }

            @JvmStatic
            fun onSentMessageLongClick(viewHolder: MessageViewHolder, v: View?): Boolean {
                viewHolder.popupMenu?.show()
                return true
            }

            @JvmStatic
            fun onReceivedMessageLongClick(viewHolder: MessageViewHolder, v: View?): Boolean {
                viewHolder.popupMenu?.show()
                return true
            }

            @JvmStatic
            fun handleMenuItemClick(
                onChatOptionClick: (ChatClickEvent) -> Unit,
                message: Messages,
                viewHolder: MessageViewHolder,
                childFragmentManager: FragmentManager,
                item: MenuItem
            ): Boolean {
                // Returning false for ids not listed below lets the menu framework carry on with
                // its own handling.
                var isHandled = true
                when (item.itemId) {
                    R.id.option_pin_message -> {
                        // Pinning sends only the message text, not the sender.
                        onChatOptionClick(
                            ChatClickEvent.PinChatClickEvent(
                                message.getMessage()
                            )
                        )
                    }

                    R.id.option_block_user -> {
                        // Nothing is sent until the user confirms. onLoad emits the block event
                        // with the sender's connection ID and name, then closes the dialog, while
                        // onRetry only closes it. The item keeps the option_block_user id even
                        // when titled unblock, so both titles lead here.
                        val messageDialog = MessageDialogFragment.newInstance(
                            viewHolder.itemView.context?.getString(R.string.no_cancel), viewHolder.itemView.context?.getString(
                                R.string.yes_block_delete), viewHolder.itemView.context?.getString(
                                R.string.are_you_sure_want_to_block_user), viewHolder.itemView.context?.getString(R.string.blocked_user_description)
                        )
                        messageDialog.setListener(object : VoidCallback {

                            override fun onRetry() {
                                messageDialog.dismiss()
                            }

                            override fun onLoad() {
                                onChatOptionClick(
                                    ChatClickEvent.BlockUserClickEvent(
                                        message.getConnectionID(),
                                        message.getName()
                                    )
                                )
                                messageDialog.dismiss()
                            }
                        })
                        // The fragment tag is the same string resource used for the confirm
                        // button.
                        messageDialog.show(childFragmentManager, viewHolder.itemView.context?.getString(R.string.yes_block_delete))
                    }

                    else -> {
                        isHandled = false
                    }
                }
                return isHandled
            }
        }

        /**
         * Returns the view's screen rectangle; a null view gives an all-zero Rect. For example, a
         * 24×24 view at screen (40, 300) gives left 40, top 300, right 64, bottom 324. If
         * getLocationOnScreen throws a NullPointerException, it is caught and the rectangle starts
         * at (0, 0).
         */
        fun getViewBounds(view: View?): Rect {
            val location = IntArray(2)
            val viewBounds = Rect()
            if (view != null) {
                try {
                    view.getLocationOnScreen(location)
                } catch (e: NullPointerException) {
                }
                viewBounds.left = location[0]
                viewBounds.top = location[1]
                viewBounds.right = viewBounds.left + view.width
                viewBounds.bottom = viewBounds.top + view.height
            }
            return viewBounds
        }

        /**
         * Tutor messages get the pin menu with no block item. Other messages get the block menu,
         * whose item reads unblock when the sender's connection ID is already in blockedUserIds
         * and block otherwise.
         */
        private fun showOptionsMenu(
            view: View, onChatOptionClick: (ChatClickEvent) -> Unit, message: Messages,
            isMessageFromTutor: Boolean, blockedUserIds: ArrayList<String>, childFragmentManager: FragmentManager
        ) {
            popupMenu = PopupMenu(messageView.root.context, view)
            val blockUserMenuItem: MenuItem?
            if (isMessageFromTutor) {
                popupMenu?.menuInflater?.inflate(R.menu.menu_pin_chat_live_class_chat, popupMenu?.menu)
                blockUserMenuItem = null
            } else {
                popupMenu?.menuInflater?.inflate(R.menu.menu_block_user_live_class_chat, popupMenu?.menu)
                blockUserMenuItem = popupMenu?.menu?.findItem(R.id.option_block_user)
                if (blockedUserIds.contains(message.getConnectionID()))
                    blockUserMenuItem?.title = view.context.getString(R.string.menu_unblock_user)
                else blockUserMenuItem?.title = view.context.getString(R.string.menu_block_user)
            }
            // Clicks are routed through the companion handler with this holder, so the
            // confirmation dialog uses this row's context.
            popupMenu?.setOnMenuItemClickListener { item ->
                handleMenuItemClick(
                    onChatOptionClick,
                    message,
                    this,
                    childFragmentManager,
                    item
                )
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        fun bind(
            messages: Messages,
            onChatOptionClick: (ChatClickEvent) -> Unit,
            canPin: Boolean,
            isMessageFromTutor: (String) -> Boolean,
            blockedUserIds: ArrayList<String>,
            childFragmentManager: FragmentManager
        ) {
            // Uses this holder's own view type.
            val viewType = itemViewType
            if (viewType == ChatMessageType.INCOMING_MESSAGE.ordinal) {
                messageView.receivedMessage.setTitle(messages.getName())
                messageView.receivedMessage.setDescription(messages.getMessage())
                messageView.receivedMessage.setSubtitle(messages.getTime())
                showOptionsMenu(
                    messageView.receivedMessage.root, onChatOptionClick, messages, isMessageFromTutor(messages.getConnectionID()),
                    blockedUserIds, childFragmentManager)
            } else if (viewType == ChatMessageType.OUTGOING_MESSAGE.ordinal) {
                messageView.sentMessage.setDescription(messages.getMessage())
                messageView.sentMessage.setTitle(messages.getTime())
                popupMenu = PopupMenu(messageView.root.context, messageView.root)
                showOptionsMenu(
                    messageView.sentMessage.root, onChatOptionClick, messages, isMessageFromTutor(messages.getConnectionID()),
                    blockedUserIds, childFragmentManager)
            } else if (viewType == 93) {
                messageView.raisedHand.setPrimaryText(messages.getName())
                messageView.raisedHand.setSecondaryText(messages.getMessage())
                (messageView.raisedHand.container.background as GradientDrawable).setColor(
                    ContextCompat.getColor(
                        messageView.root.context,
                        R.color.colorLightGreen
                    )
                )
                // A type 93 banner turns grey with its icon hidden only when ChatManager has a
                // raise-hand entry for the sender and the message is allowed. Otherwise the icon
                // stays visible and opens the info popup. Both branches set visibility because
                // recycled holders carry the previous state.
                if (ChatManager.raiseHandIndexes.containsKey(messages.getConnectionID()) &&
                    messages.isAllowed()
                ) {
                    messageView.raisedHand.image.visibility = View.GONE
                    markAsBlocked()
                } else {
                    messageView.raisedHand.image.visibility = View.VISIBLE
                    messageView.raisedHand.image.setOnClickListener { v: View? ->
                        showInfoPopup(
                            this,
                            v
                        )
                    }
                }
                // Attached on every type 93 bind, replacing any earlier listener on this
                // container.
                messageView.raisedHand.container.setOnTouchListener(
                    GestureTouchListener(
                        messages,
                        this, messageView
                    )
                )
            } else if (viewType == ChatMessageType.JOINED.ordinal) {
                messageView.raisedHand.setPrimaryText(messages.getName())
                messageView.raisedHand.setSecondaryText(messages.getMessage())
                (messageView.raisedHand.container.background as GradientDrawable).setColor(
                    ContextCompat.getColor(
                        messageView.root.context,
                        R.color.colorLightSkyBlue
                    )
                )
            } else if (viewType == ChatMessageType.LEFT.ordinal) {
                messageView.raisedHand.setPrimaryText(messages.getName())
                messageView.raisedHand.setSecondaryText(messages.getMessage())
                (messageView.raisedHand.container.background as GradientDrawable).setColor(
                    ContextCompat.getColor(
                        messageView.root.context,
                        R.color.colorLightRed
                    )
                )
            } else if (viewType == 98) {
                // Type 98 sets no name and is coloured red when the message is not allowed, sky
                // blue when it is.
                messageView.raisedHand.setSecondaryText(messages.getMessage())
                if (!messages.isAllowed())
                    (messageView.raisedHand.container.background as GradientDrawable).setColor(
                        ContextCompat.getColor(
                            messageView.root.context,
                            R.color.colorLightRed
                        )
                    )
                else (messageView.raisedHand.container.background as GradientDrawable).setColor(
                    ContextCompat.getColor(
                        messageView.root.context,
                        R.color.colorLightSkyBlue
                    )
                )
            }

            // Listeners go on both bubbles whatever the row type, because every row's binding
            // contains both. Without canPin no long click opens the menu.
            if (canPin) {
                messageView.sentMessage.container.setOnLongClickListener { v: View? ->
                    onSentMessageLongClick(
                        this,
                        v
                    )
                }
                messageView.receivedMessage.cardView.setOnLongClickListener { v: View? ->
                    onReceivedMessageLongClick(
                        this,
                        v
                    )
                }
            }
        }

        /**
         * Greys the banner, darkens both texts and hides the icon. It is called from bind and from
         * a double tap; the background was mutated at creation, so only this row changes.
         */
        fun markAsBlocked() {
            (messageView.raisedHand.container.background as GradientDrawable).setColor(
                ContextCompat.getColor(
                    messageView.root.context,
                    R.color.colorLightGray
                )
            )
            messageView.raisedHand.titleView.setTextColor(messageView.root.context.resources.getColor(
                    R.color.colorPrimaryDark))
            messageView.raisedHand.subtitleView.setTextColor(messageView.root.context.resources.getColor(
                    R.color.colorPrimaryDark))
            messageView.raisedHand.image.visibility = View.GONE
        }

    }

    /**
     * The ID is the position itself, so it changes whenever rows shift, for example after
     * updateBlockedUserIds removes messages.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
