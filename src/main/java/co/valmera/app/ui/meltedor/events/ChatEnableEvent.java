/*
 * Empty subclass; subscribers match it by type, since it carries no data.
 */
package co.valmera.app.ui.meltedor.events;

public class ChatEnableEvent extends BaseSocketEvent {
}
