/*
 * Same shape as PollCreatedEvent: one data string, which the activity parses as JSON to show the
 * results.
 */
package co.valmera.app.ui.meltedor.events;

public class PollResultsEvent extends BaseSocketEvent {
    private final String data;

    public PollResultsEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
