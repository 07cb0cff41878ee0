/*
 * A marker event with no payload; only its type distinguishes it on the bus.
 */
package co.valmera.app.ui.meltedor.events;

public class ChatDisabledEvent extends BaseSocketEvent {
}
