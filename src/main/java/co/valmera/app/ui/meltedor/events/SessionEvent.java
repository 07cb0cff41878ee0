/*
 * An immutable event carrying one SessionDetails reference, stored and returned as given, with no
 * copy made here.
 */
package co.valmera.app.ui.meltedor.events;

import co.valmera.app.data.model.meltedor.SessionDetails;

public class SessionEvent extends BaseSocketEvent {
    private final SessionDetails details;

    public SessionEvent(SessionDetails details) {
        this.details = details;
    }

    public SessionDetails getDetails() {
        return details;
    }
}
