/*
 * Abstract base that gives each socket event a string id and a deleted flag, which is false by
 * default.
 */
package co.valmera.app.data.model.chatV2.events;

public abstract class BaseSocketEvent {
    private String id;
    private boolean isDeleted;

    public String getId() {
        return id;
    }

    public boolean isDeleted() {
        return isDeleted;
    }
}
