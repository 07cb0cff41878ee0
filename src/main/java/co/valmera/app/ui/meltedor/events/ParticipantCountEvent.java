/*
 * An immutable event pairing an int user id with an int count. Both are primitives, so neither can
 * be null, and each defaults to nothing.
 */
package co.valmera.app.ui.meltedor.events;

public class ParticipantCountEvent extends BaseSocketEvent {
    private final int userId;
    private final int count;

    public ParticipantCountEvent(int userId, int count) {
        this.userId = userId;
        this.count = count;
    }

    public int getUserId() {
        return userId;
    }

    public int getCount() {
        return count;
    }
}
