/*
 * An event that carries one string, fixed when it is built and read back through getEvent.
 */
package co.valmera.app.ui.meltedor.events;

public class ActivityEvent extends BaseSocketEvent {
    private final String event;

    public ActivityEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
