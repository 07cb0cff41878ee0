/*
 * Binds a caller-owned list of ChatMessage items into rows built from one layout that holds an
 * incoming (left) bubble, an outgoing (right) bubble and a centered join/leave notice. The adapter
 * chooses which part shows by toggling visibility. onCreateViewHolder inflates the layout and
 * caches its views, and onBindViewHolder hands each row to bindMessage. bindMessage picks the
 * variant from the message type string, then sets avatar and name visibility by comparing the
 * sender with the previous row's sender. The caller appends to the list and must notify the
 * adapter of each insertion.
 */
package app.chat.message.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.chat.model.ChatMessage;
import app.chat.model.ChatParticipant;
import app.util.AppUtils;
import app.util.ViewUtils;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    /**
     * The same list instance the fragment passes in and later appends to; getItemCount reads its
     * size live, so each add needs a matching notify call.
     */
    public List<ChatMessage> messages;
    public LayoutInflater inflater;
    /**
     * Id of the local user; a MESSAGE whose sender id equals it is drawn on the right side.
     */
    public String userId;
    public Context context;

    /**
     * Caches the row's views once; holders are recycled, so bindMessage has to set each view's
     * visibility explicitly or a row keeps the previous message's state.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView leftName, leftMessage, rightMessage, leftTime, rightTime, joinedText;
        public LinearLayout leftLayout, rightLayout;
        public CircularImageView avatar;
        public RelativeLayout root;

        public MessageViewHolder(View msgView) {
            super(msgView);
            leftName = msgView.findViewById(R.id.item_name_l);
            leftMessage = msgView.findViewById(R.id.item_msg_l);
            rightMessage = msgView.findViewById(R.id.item_msg_r);
            leftLayout = msgView.findViewById(R.id.item_layout_l);
            rightLayout = msgView.findViewById(R.id.item_layout_r);
            avatar = msgView.findViewById(co.april2019.raksha.R.id.ivImage);
            leftTime = msgView.findViewById(R.id.item_time_l);
            rightTime = msgView.findViewById(R.id.item_time_r);
            joinedText = msgView.findViewById(R.id.item_joined);
            root = msgView.findViewById(R.id.mainLayout);
        }
    }

    /**
     * Requires an Activity context, because any other Context makes this cast throw
     * ClassCastException.
     */
    public MessageAdapter(Context context, List<ChatMessage> message, String userId) {
        this.inflater = ((Activity) context).getLayoutInflater();
        this.messages = message;
        this.userId = userId;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        bindMessage(holder, position);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every message type, so the adapter has a single view type and no
        // getItemViewType override.
        View v = inflater.inflate(R.layout.msg_item_layout, parent, false);
        return new MessageViewHolder(v);
    }


    /**
     * Fills the text views first and then applies the sender-grouping rule; any exception from
     * either step is only logged, and the row keeps whatever it last showed.
     */
    public final void bindMessage(MessageViewHolder holder, int position) {
        try {
            ChatMessage message = messages.get(position);
            // A null message or sender hides the whole row instead of binding partial data; the
            // row is made visible again below because a recycled holder may have been hidden.
            if (message == null || message.getSender() == null) {
                holder.root.setVisibility(View.GONE);
                return;
            }
            holder.root.setVisibility(View.VISIBLE);

            ChatParticipant messageSender = message.getSender();

            if (message.getType().contentEquals("MESSAGE")) {
                // A message counts as the user's own only when the sender id is present and equals
                // userId; a null id goes to the left side.
                boolean isOwn = messageSender.getId() != null && messageSender.getId().contentEquals(userId);
                if (isOwn) {
                    holder.rightMessage.setText(message.getMessage());
                    holder.rightTime.setText(AppUtils.formatTimestamp(message.getSentAt()));
                } else {
                    Log.d("tutor image", "tutorimage: " + messageSender.getImageUrl());
                    ViewUtils.loadUserAvatar(holder.avatar, messageSender.getImageUrl(), messageSender.getName());
                    holder.leftName.setText(messageSender.getName());
                    holder.leftMessage.setText(message.getMessage());
                    holder.leftTime.setText(AppUtils.formatTimestamp(message.getSentAt()));
                }

                // These four calls reset every part a recycled row may have shown for another
                // type, leaving only the chosen bubble.
                holder.joinedText.setVisibility(View.GONE);
                holder.avatar.setVisibility(isOwn ? View.GONE : View.VISIBLE);
                holder.rightLayout.setVisibility(isOwn ? View.VISIBLE : View.GONE);
                holder.leftLayout.setVisibility(isOwn ? View.GONE : View.VISIBLE);

            } else if (message.getType().contentEquals("USER_JOINED")) {
                // A join notice hides both bubbles and the avatar and shows only the centered text
                // on a blue background; the leave branch below does the same with a pink
                // background.
                holder.joinedText.setVisibility(View.VISIBLE);
                holder.joinedText.setText(context.getString(R.string.text_view_member_joined, messageSender.getName()));
                holder.joinedText.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.rounded_bg_blue_transparent));
                holder.rightLayout.setVisibility(View.GONE);
                holder.leftLayout.setVisibility(View.GONE);
                holder.avatar.setVisibility(View.GONE);

            } else if (message.getType().contentEquals("USER_LEFT")) {
                holder.joinedText.setVisibility(View.VISIBLE);
                holder.joinedText.setText(context.getString(R.string.text_view_member_left, messageSender.getName()));
                holder.joinedText.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.rounded_bg_pink_transparent));
                holder.rightLayout.setVisibility(View.GONE);
                holder.leftLayout.setVisibility(View.GONE);
                holder.avatar.setVisibility(View.GONE);
            }

            // Only ordinary messages may show a name and avatar; a missing sender id counts as
            // someone else, so the name and avatar logic treats the message as incoming.
            boolean addName = message.getType().contentEquals("MESSAGE")
                    && (message.getSender().getId() == null || !message.getSender().getId().equals(userId));

            // A separate try, so a failure here keeps the text already bound above and is only
            // logged.
            try {
                // Avatar and name are shown only when the sender differs from the previous message's sender
                if (position > 0) {
                    ChatMessage prevMessage = messages.get(position - 1);
                    boolean isPrev = false;
                    // isPrev is true only when both ids are present and differ: for incoming rows
                    // from A, A, B, the row at position 1 gets false and the row at position 2
                    // gets true.
                    if (message.getSender() != null && message.getSender().getId() != null) {
                        if (prevMessage != null &&
                                prevMessage.getSender() != null &&
                                prevMessage.getSender().getId() != null &&
                                !prevMessage.getSender().getId().equals(message.getSender().getId())) {
                            isPrev = true;
                        }
                    }

                    if (isPrev && addName) {
                        holder.avatar.setVisibility(View.VISIBLE);
                        holder.leftName.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE, unlike GONE, still reserves the avatar's space; for
                        // join/leave rows addName is false, so this also replaces the GONE set
                        // above.
                        holder.avatar.setVisibility(View.INVISIBLE);
                        holder.leftName.setVisibility(View.GONE);
                    }

                } else {
                    // The first row has no predecessor, so only addName decides; leftName's
                    // visibility is not set here and keeps the holder's earlier value.
                    if (addName) {
                        holder.avatar.setVisibility(View.VISIBLE);
                    } else {
                        holder.avatar.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(e.getMessage());
            }

        } catch (Exception e) {
            // An exception thrown before the grouping step, such as a null type string, leaves the
            // row half bound and is only logged.
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }

    }
}
