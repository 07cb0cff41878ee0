/*
 * A field-free BaseSocketEvent whose class alone is the message.
 */
package app.network.events;

import co.valmera.app.ui.meltedor.events.BaseSocketEvent;

public class NetworkConnectedEvent extends BaseSocketEvent {
}
