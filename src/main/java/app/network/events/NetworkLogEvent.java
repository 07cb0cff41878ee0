/*
 * An immutable BaseSocketEvent carrying one log entry as three strings: level, method and message.
 * They are set once in the constructor and read back through getters, and nothing checks them for
 * null.
 */
package app.network.events;

import co.valmera.app.ui.meltedor.events.BaseSocketEvent;

public class NetworkLogEvent extends BaseSocketEvent {
    private final String level;
    private final String method;
    private final String message;

    public NetworkLogEvent(String level, String method, String message) {
        this.level = level;
        this.method = method;
        this.message = message;
    }

    public String getLevel() {
        return level;
    }

    public String getMethod() {
        return method;
    }

    public String getMessage() {
        return message;
    }
}
