/*
 * No payload; its class alone is what any subscriber can test for.
 */
package co.valmera.app.ui.meltedor.events;

public class ClassEndedEvent extends BaseSocketEvent {
}
