/*
 * Holds a chat window's messages in one list in display order, plus a set of message ids the user
 * has marked, and renders each message as a single text row. setMessages merges pages into the
 * list and addMessage appends one at the end. deleteMessages and clear drop messages together with
 * their marks. Clicks and long clicks go to the listener with their message; toggleSelection
 * changes the marks, and marked rows are drawn selected and half transparent.
 */
package co.valmera.app.ui.common.chatV2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import co.valmera.app.R;
import co.valmera.app.data.model.chatV2.MessageV2;

/**
 * The messages of a chat window, oldest first: sender and text (or the attachment's name) a row.
 * A tap on a message with an attachment opens it; a long press marks it for deletion.
 */
public class ChatWindowAdapterV2 extends RecyclerView.Adapter<ChatWindowAdapterV2.MessageHolder> {

    public interface MessageListener {
        void onMessageClick(MessageV2 message);

        void onMessageLongClick(MessageV2 message);
    }

    private final ArrayList<MessageV2> messages = new ArrayList<>();
    private final HashSet<String> selectedIds = new HashSet<>();
    private final MessageListener listener;

    public ChatWindowAdapterV2(MessageListener listener) {
        this.listener = listener;
    }

    /** clear puts the latest page in place of the shown messages from its first one on (older ones read stay); otherwise an older page goes in front. */
    public void setMessages(boolean clear, List<MessageV2> list) {
        // Example: shown [a,b,c,d], latest page [c,d,e]. c is found at index 2, so c and d are
        // cut, and appending the page gives [a,b,c,d,e]. When the page's first id is not shown, or
        // the page is null or empty, everything is cleared.
        if (clear) messages.subList(list == null || list.isEmpty() ? 0 : Math.max(0, indexOf(list.get(0).getMessageId())), messages.size()).clear();
        if (list != null) messages.addAll(clear ? messages.size() : 0, list);
        notifyDataSetChanged();
    }

    private int indexOf(String messageId) {
        // Returns -1 for a null id or when nothing matches.
        for (int i = 0; i < messages.size(); i++) if (messageId != null && messageId.equals(messages.get(i).getMessageId())) return i;
        return -1;
    }

    public void addMessage(MessageV2 message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    public void deleteMessages(List<String> messageIds) {
        ArrayList<MessageV2> removed = new ArrayList<>();
        // Matches are gathered first and removed after the loop, since removing inside the
        // for-each would throw ConcurrentModificationException; messages without an id are kept.
        for (MessageV2 m : messages) if (m.getMessageId() != null && messageIds.contains(m.getMessageId())) removed.add(m);
        messages.removeAll(removed);
        selectedIds.removeAll(messageIds);
        notifyDataSetChanged();
    }

    public void clear() {
        messages.clear();
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public String getOldestMessageId() {
        return messages.isEmpty() ? null : messages.get(0).getMessageId();
    }

    public ArrayList<String> getSelectedIds() {
        // A copy, so callers cannot change the marks through it.
        return new ArrayList<>(selectedIds);
    }

    public void toggleSelection(MessageV2 message) {
        if (message.getMessageId() == null) return;
        // remove returning false means the id was not marked, so it is added; a message with no id
        // cannot be marked.
        if (!selectedIds.remove(message.getMessageId())) selectedIds.add(message.getMessageId());
        notifyDataSetChanged();
    }

    public ArrayList<MessageV2> getMessages() {
        // The adapter's own list; changes made through it are not notified.
        return messages;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_view, parent, false);
        // 8dp in pixels, truncated: density 2.0 gives 16 and 1.5 gives 12.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        MessageV2 message = messages.get(position);
        String text = message.getMessageText() != null ? message.getMessageText() : "";
        // A fixed prefix marks messages that have an attachment URL or local path.
        if (message.getMessageAttachmentUrl() != null || message.getMessageAttachmentLocalPath() != null) text = "\uD83D\uDCCE " + text;
        holder.textView.setText(message.getUserName() != null ? message.getUserName() + ": " + text : text);
        holder.textView.setSelected(message.getMessageId() != null && selectedIds.contains(message.getMessageId()));
        holder.textView.setAlpha(holder.textView.isSelected() ? 0.5f : 1f);
        holder.textView.setOnClickListener(v -> listener.onMessageClick(message));
        holder.textView.setOnLongClickListener(v -> {
            listener.onMessageLongClick(message);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        MessageHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }
    }
}
