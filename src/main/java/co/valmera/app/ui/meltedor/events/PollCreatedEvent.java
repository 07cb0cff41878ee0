/*
 * Wraps one poll-data string fixed when it is built; the live-session activity parses it as JSON.
 */
package co.valmera.app.ui.meltedor.events;

public class PollCreatedEvent extends BaseSocketEvent {
    private final String data;

    public PollCreatedEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
