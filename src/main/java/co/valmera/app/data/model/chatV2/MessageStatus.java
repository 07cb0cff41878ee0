/*
 * Enum of message status codes; NOT_SENT carries code 0, which getStatus returns.
 */
package co.valmera.app.data.model.chatV2;

public enum MessageStatus {
    NOT_SENT(0);

    private final int status;

    MessageStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
