/*
 * Carries no data; subscribers react to its type alone, matched with is or instanceof.
 */
package co.valmera.app.ui.meltedor.events;

public class AudioDisabledEvent extends BaseSocketEvent {
}
