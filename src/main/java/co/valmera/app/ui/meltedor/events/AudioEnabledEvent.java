/*
 * Holds no fields, so only its type tells subscribers what to do.
 */
package co.valmera.app.ui.meltedor.events;

public class AudioEnabledEvent extends BaseSocketEvent {
}
