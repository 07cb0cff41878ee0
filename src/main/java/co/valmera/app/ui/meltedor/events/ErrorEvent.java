/*
 * An immutable event holding three strings (level, method and message), all set when it is built
 * and returned unchanged by their getters. A null passes straight through.
 */
package co.valmera.app.ui.meltedor.events;

public class ErrorEvent extends BaseSocketEvent {
    private final String level;
    private final String method;
    private final String message;

    public ErrorEvent(String level, String method, String message) {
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
