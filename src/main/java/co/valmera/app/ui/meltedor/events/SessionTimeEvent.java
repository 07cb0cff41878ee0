/*
 * Carries the session time as a string fixed when it is built; nothing here parses or checks it.
 */
package co.valmera.app.ui.meltedor.events;

public class SessionTimeEvent extends BaseSocketEvent {
    private final String time;

    public SessionTimeEvent(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
