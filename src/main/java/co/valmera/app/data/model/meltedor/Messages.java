/*
 * Holds one chat message: sender name, text, time, an integer messageType, a connectionID and an
 * allowed flag. The constructor sets every field once, and allowed is the only one that can change
 * afterwards.
 */
package co.valmera.app.data.model.meltedor;

public class Messages {
    private String name;
    private String message;
    private String time;
    private int messageType;
    private String connectionID;
    private boolean allowed;

    public Messages(String name, String message, String time, int messageType, String connectionID, boolean allowed) {
        this.name = name;
        this.message = message;
        this.time = time;
        this.messageType = messageType;
        this.connectionID = connectionID;
        this.allowed = allowed;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getConnectionID() {
        return connectionID;
    }

    public boolean isAllowed() {
        return allowed;
    }

    /**
     * The only mutator, so a message's allowed state can be flipped after creation while its text,
     * sender and type stay exactly as built.
     */
    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }
}
