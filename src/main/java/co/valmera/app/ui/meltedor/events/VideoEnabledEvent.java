/*
 * Has no payload, so handlers can only act on its class.
 */
package co.valmera.app.ui.meltedor.events;

public class VideoEnabledEvent extends BaseSocketEvent {
}
