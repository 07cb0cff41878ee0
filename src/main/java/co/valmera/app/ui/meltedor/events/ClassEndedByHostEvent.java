/*
 * A data-free event; handlers recognise it only through a type check.
 */
package co.valmera.app.ui.meltedor.events;

public class ClassEndedByHostEvent extends BaseSocketEvent {
}
