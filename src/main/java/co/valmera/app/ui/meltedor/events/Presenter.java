/*
 * Has no fields or methods; subscribers can tell it apart only by its type.
 */
package co.valmera.app.ui.meltedor.events;

public class Presenter extends BaseSocketEvent {
}
