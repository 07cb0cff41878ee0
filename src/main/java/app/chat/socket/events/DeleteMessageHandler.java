package app.chat.socket.events;

import co.valmera.app.data.model.chatV2.events.MessageSocketEvent;
import co.valmera.app.ui.common.chatV2.ChatWindowAdapterV2;

import java.util.List;

/**
 * Applies socket delete events to the messages shown by the chat adapter. It returns false for any
 * event it does not act on, so the caller can try other handlers.
 */
public class DeleteMessageHandler {

    /**
     * Handle delete message event
     * @param roomEvent Socket event
     * @param adapter Chat adapter
     * @return true if the event was handled
     */
    public static boolean handleDeleteEvent(MessageSocketEvent roomEvent, ChatWindowAdapterV2 adapter) {
        if (roomEvent == null || roomEvent.getType() == null) {
            return false;
        }

        // The type is compared case-insensitively, so "DELETE" and "Delete" both match.
        String type = roomEvent.getType().toLowerCase();
        List<String> messageIdList = roomEvent.getMessageIdList();

        // A null or empty id list counts as not handled, and the adapter is not touched.
        if ("delete".equals(type) && messageIdList != null && !messageIdList.isEmpty()) {
            adapter.deleteMessages(messageIdList);
            return true;
        }

        return false;
    }
}
