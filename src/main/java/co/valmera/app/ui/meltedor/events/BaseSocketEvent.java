package co.valmera.app.ui.meltedor.events;

/** An event of the live session, posted on ChatManager's EventBus. */
public abstract class BaseSocketEvent {
}
