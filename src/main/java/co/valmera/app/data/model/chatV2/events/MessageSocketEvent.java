/*
 * Socket event carrying a type string and the list of message ids it refers to.
 */
package co.valmera.app.data.model.chatV2.events;

import java.util.List;

public class MessageSocketEvent extends BaseSocketEvent {
    private String type;
    private List<String> messageIdList;

    public String getType() {
        return type;
    }

    public List<String> getMessageIdList() {
        return messageIdList;
    }
}
