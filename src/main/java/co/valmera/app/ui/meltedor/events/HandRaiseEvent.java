/*
 * Carries no data, so only its type tells a subscriber what happened.
 */
package co.valmera.app.ui.meltedor.events;

public class HandRaiseEvent extends BaseSocketEvent {
}
