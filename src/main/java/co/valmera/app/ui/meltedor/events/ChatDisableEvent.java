/*
 * Has no fields or methods; subscribers tell it apart by its type alone.
 */
package co.valmera.app.ui.meltedor.events;

public class ChatDisableEvent extends BaseSocketEvent {
}
