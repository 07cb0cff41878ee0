/*
 * Holds no fields; subscribers can only recognise it by its type.
 */
package co.valmera.app.ui.meltedor.events;

public class FeeStructureRequest extends BaseSocketEvent {
}
