/*
 * Chat screen that shows the channel's messages and sends new ones. bindViews reads userId and
 * channelName from the arguments, injects and attaches the presenter, and takes the RTM manager
 * from ChatSingleton; if the user is not logged in or no manager exists, it finishes the activity.
 * setupViews seeds the shared message list from the singleton's history, wires the adapter and the
 * send bar, and sets the initial input state. From then on the list grows in three ways: from send
 * clicks, from chat events received on the singleton's event bus, and from join/leave status
 * events. The send button's enabled state follows the connection state, and for non-tutors it also
 * follows the singleton's allow-chat flag.
 */
package app.chat.message.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.R;

import app.ui.base.BaseFragment;
import app.agora.ChatSingleton;
import app.agora.rtm.AgoraRtmManager;
import app.chat.event.AgoraChatEvent;
import app.chat.event.ChatModelEvent;
import app.chat.event.StateEvent;
import app.chat.event.UserStatusEvent;
import app.chat.model.ChatMessage;
import app.chat.model.ChatParticipant;
import app.util.ErrorLogger;

import io.reactivex.functions.Consumer;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class MessageFragment extends BaseFragment implements RoomView {

    public final String
            logTag = "MESSAGE_FRAGMENT";

    @Inject
    public RoomPresenter<RoomView> presenter;

    /**
     * rtmToken is set by showRoomId; getSender uses it as the sender's name, and publishMessage
     * attaches the JSON body only when it is non-empty.
     */
    public String
            rtmToken,
            userId = "",
            pendingText = "",
            channelName = "";

    /**
     * The list backs the adapter, which reads this same instance, so every add here is followed by
     * notifyItemInserted.
     */
    public List<ChatMessage>
            messages = new ArrayList<>();

    /**
     * Holds the event-bus subscription so onDestroy can stop delivery to this fragment.
     */
    public io.reactivex.disposables.CompositeDisposable
            disposables = new io.reactivex.disposables.CompositeDisposable();

    public MessageAdapter
            adapter;

    public RecyclerView
            messageList;

    public EditText
            messageInput;

    public LinearLayout
            sendBar,
            sendLayout;

    public ImageView
            sendIcon;

    public RtmClient
            rtmClient;

    public AgoraRtmManager chatController;

    /**
     * The extras must carry "userId" and "channelName", which bindViews reads back.
     */
    public static MessageFragment newInstance(Bundle extras) {
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_message, container, false);

        // Only non-tutors observe the flag, so a tutor's input is never locked by it.
        if (!ChatSingleton.Companion.getOrCreateInstance().isTutor()) {
            ChatSingleton.Companion.getOrCreateInstance().getAllowChatMessages().observe(getViewLifecycleOwner(), this::onChatAvailabilityChanged);
        }

        return view;
    }

    private void onChatDisabledClick(View view) {
        showChatDisabledToast();
    }

    /**
     * The isAdded guard skips updates after detachment. The flag is negated, so a false
     * allowChatMessages value calls setInputState(true), which locks the input.
     */
    private void onChatAvailabilityChanged(Boolean enableChat) {
        if (isAdded()) {
            setInputState(!enableChat);
        }
    }

    @Override
    public void bindViews(View view) {
        userId = getArguments().getString("userId");
        channelName = getArguments().getString("channelName");

        // Injection has to happen before the presenter is used on the next line.
        getAppComponent().injectMessageFragment(this);
        presenter.attachPresenter(this);

        if (!presenter.isUserLoggedIn()) {
            getActivity().finish();
        } else {
            // Runs only for a logged-in user; otherwise the activity is already finishing.
            presenter.sendStoredValue();
        }

        // setupViews depends on this manager's RTM client, so it is skipped when the manager is
        // missing.
        chatController = ChatSingleton.Companion.getOrCreateInstance().getAgoraClient();
        if (chatController == null) {
            getActivity().finish();
        } else {
            setupViews(view);
        }

        subscribeToEvents();
    }

    @Override
    public void showRoomId(String roomId) {
        rtmToken = roomId;
    }

    public final void setupViews(View view) {
        rtmClient = chatController.getRtmClient();

        // Copies the singleton's history so that messages sent or received before this fragment
        // was created still appear.
        messages.addAll(ChatSingleton.Companion.getOrCreateInstance().getChatMessages());

        sendLayout = view.findViewById(R.id.llMessageSend);
        sendIcon = view.findViewById(R.id.iv_send_message);

        LinearLayoutManager verticalManager = new LinearLayoutManager(getContext());

        adapter = new MessageAdapter(getContext(), messages, userId);
        messageList = view.findViewById(R.id.message_list);
        messageList.setLayoutManager(verticalManager);
        messageList.setAdapter(adapter);
        // Starts at the newest message; the check avoids scrolling to -1 when the list is empty.
        if (messages.size() != 0) {
            messageList.scrollToPosition(messages.size() - 1);
        }

        messageInput = view.findViewById(co.april2019.raksha.R.id.editTextChatWindow);
        sendBar = view.findViewById(co.april2019.raksha.R.id.layoutSendChatMessage);
        // Applies the current connection state at once rather than waiting for the next
        // StateEvent.
        handleConnectionState(ChatSingleton.Companion.getOrCreateInstance().getConnectionState());
        sendIcon.setColorFilter(Color.parseColor("#D3D3D3"), PorterDuff.Mode.SRC_IN);
        sendLayout.setAlpha((float) 0.8);

        messageInput.setEnabled(true);

        // To check for text input
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only text counts as empty; a false flag only recolors the send icon
                // and never touches focus or the enabled state.
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    enableInput(false);
                } else {
                    disableInput(false);
                }
            }
        });

        sendBar.setOnClickListener(new View.OnClickListener() {
            // This is where the text is sent from client to client
            @Override
            public void onClick(View view) {
                try {
                    final String text = messageInput.getText().toString().trim();
                    if (!text.equals("")) {
                        ChatParticipant sender = getSender();
                        ChatMessage message = newMessage(sender);
                        message.setMessage(text);

                        // The message is added to the local list, then to the singleton's history
                        // so a recreated fragment shows it, and only then published; a failed send
                        // leaves it in both lists.
                        messages.add(message);

                        adapter.notifyItemInserted(messages.size() - 1);
                        messageList.scrollToPosition(messages.size() - 1);

                        ChatSingleton.Companion.getOrCreateInstance().getChatMessages().add(message);

                        publishMessage(message, text);
                    }
                    // The field is cleared even when the trimmed text was empty.
                    messageInput.setText("");
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }
            }
        });
    }

    /**
     * Grays the send icon and dims the bar. A true flag also makes the input unfocusable and
     * disabled, which is how a dropped connection blocks typing.
     */
    public final void disableInput(Boolean showToast) {
        sendIcon.setColorFilter(Color.parseColor("#D3D3D3"), PorterDuff.Mode.SRC_IN);
        sendLayout.setAlpha((float) 0.8);
        if (showToast) {
            messageInput.setFocusable(false);
            messageInput.setEnabled(false);
            messageInput.setFocusableInTouchMode(false);
        }
    }

    /**
     * Colors the icon by whether the untrimmed text is empty, and restores full opacity. A true
     * flag also makes the input focusable and enabled again.
     */
    public final void enableInput(Boolean showToast) {
        if (messageInput.getText().toString().isEmpty()) {
            sendIcon.setColorFilter(Color.parseColor("#D3D3D3"), PorterDuff.Mode.SRC_IN);
        } else {
            sendIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.royalblue), PorterDuff.Mode.SRC_IN);
        }
        sendLayout.setAlpha((float) 1.0);
        if (showToast) {
            messageInput.setFocusable(true);
            messageInput.setEnabled(true);
            messageInput.setFocusableInTouchMode(true);
        }
    }

    public final void subscribeToEvents() {
        // Events are observed off the main thread and delivered on it, because each handler
        // changes the list and the views.
        disposables.add(ChatSingleton.Companion.getOrCreateInstance().getEventBus().observe()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AgoraChatEvent>() {
                    @Override
                    public void accept(AgoraChatEvent event) {
                        // The three instanceof checks are independent, and only ChatModelEvent
                        // messages come from the channel itself.
                        if (event instanceof ChatModelEvent) {
                            ChatMessage message = ((ChatModelEvent) event).getChatModel();
                            messages.add(message);
                            adapter.notifyItemInserted(messages.size() - 1);
                            messageList.scrollToPosition(messages.size() - 1);
                        }

                        if (event instanceof UserStatusEvent) {
                            ChatParticipant sender = ((UserStatusEvent) event).getUser();

                            // Join and leave notices reuse newMessage and change only the type;
                            // they are added to this list but not to the singleton's history.
                            ChatMessage message = newMessage(sender);
                            if (((UserStatusEvent) event).getActive()) {
                                message.setType("USER_JOINED");
                            } else {
                                message.setType("USER_LEFT");
                            }

                            Log.d(logTag, "message :" + message.getType() );
                            messages.add(message);
                            adapter.notifyItemInserted(messages.size() - 1);
                            messageList.scrollToPosition(messages.size() - 1);
                        }

                        if (event instanceof StateEvent) {
                            String state = ((StateEvent) event).getState();
                            handleConnectionState(state);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Under RxJava an error ends the subscription, so no events reach this
                        // fragment after this point.
                        ErrorLogger.logError(new Exception(throwable.getMessage()));
                    }
                }));
    }

    /**
     * The message text is set again here, so callers may pass a message whose text is not yet
     * filled.
     */
    public final void publishMessage(ChatMessage message, final String text) {
        RtmMessage rtmMessage = rtmClient.createMessage();
        message.setMessage(text);


        Log.d(logTag, "message :" + message.getType() );

        // The Gson JSON of the whole ChatMessage, sender included, becomes the RTM message text
        // only when rtmToken is non-empty.
        if (!TextUtils.isEmpty(rtmToken)) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = gson.toJson(message);
            rtmMessage.setText(json);
        }
        // Success needs no action because the message was already added locally before sending.
        ChatSingleton.Companion.getOrCreateInstance().getChannel().sendMessage(rtmMessage, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                final int errorCode = errorInfo.getErrorCode();
                // The callback may run off the main thread and after the fragment has detached, so
                // it posts to the UI thread only while an activity is still attached.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ChatSingleton.Companion.getOrCreateInstance().logAnalyticsFailure(
                                    channelName,
                                    userId,
                                    "message_set", text,
                                    errorCode,
                                    errorInfo.getErrorDescription());
                        }
                    });
                }
            }
        });
    }

    /**
     * A new participant is built on each call: the id is userId, the name is rtmToken, the image
     * URL field is the singleton's user name, the platform is "mobile" and the tutor flag comes
     * from the singleton.
     */
    public final ChatParticipant getSender() {
        ChatParticipant sender = new ChatParticipant();

        sender.setId(userId);
        sender.setName(rtmToken);
        sender.setImageUrl(ChatSingleton.Companion.getOrCreateInstance().getUserName());
        sender.setPlatform("mobile");
        sender.setTutor(ChatSingleton.Companion.getOrCreateInstance().isTutor());

        return sender;
    }

    public final ChatMessage newMessage(ChatParticipant sender) {
        ChatMessage message = new ChatMessage();
        // A random UUID gives each message a distinct id; the type defaults to MESSAGE and the
        // time is the current epoch milliseconds.
        message.setId(UUID.randomUUID().toString());
        message.setType("MESSAGE");
        message.setSentAt(System.currentTimeMillis());
        message.setSender(sender);

        return message;
    }

    public final void showChatDisabledToast() {
        Toast.makeText(requireContext(), requireActivity().getResources().getString(R.string.chat_disabled), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // Disposing stops bus events before the list is cleared and set to null below.
        if (!disposables.isDisposed()) disposables.dispose();
        if (presenter != null) presenter.onDetach();
        messages.clear();
        messages = null;
        super.onDestroy();
    }

    /**
     * A true argument locks the chat: the input shows no cursor or keyboard, the send icon and bar
     * are disabled, and a tap on the input shows the chat-disabled toast. A false argument
     * reverses each step and recolors the icon through enableInput.
     */
    public final void setInputState(Boolean enableChat) {
        if (enableChat) {
            messageInput.setClickable(false);
            messageInput.setCursorVisible(false);
            // setShowSoftInputOnFocus exists only from API 21, so older devices skip this call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                messageInput.setShowSoftInputOnFocus(false);
            }
            sendIcon.setEnabled(false);
            sendIcon.setColorFilter(Color.parseColor("#D3D3D3"), PorterDuff.Mode.SRC_IN);
            sendLayout.setAlpha((float) 0.8);
            sendBar.setEnabled(false);

            messageInput.setOnClickListener(this::onChatDisabledClick);
        } else {
            messageInput.setClickable(true);
            messageInput.setCursorVisible(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                messageInput.setShowSoftInputOnFocus(true);
            }
            sendIcon.setEnabled(true);
            sendBar.setEnabled(true);

            enableInput(true);
            messageInput.setOnClickListener(null);
        }
    }

    public final void handleConnectionState(String status) {
        // The four listed states lock typing; any other state string re-enables it.
        switch (status) {
            case "CONNECTING":
            case "RECONNECTING":
            case "DISCONNECTED":
            case "ABORTED":
                disableInput(true);
                break;
            default:
                enableInput(true);
        }
    }
}
