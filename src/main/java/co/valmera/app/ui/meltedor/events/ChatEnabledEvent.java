/*
 * Carries nothing but its type, which is what subscribers switch on.
 */
package co.valmera.app.ui.meltedor.events;

public class ChatEnabledEvent extends BaseSocketEvent {
}
