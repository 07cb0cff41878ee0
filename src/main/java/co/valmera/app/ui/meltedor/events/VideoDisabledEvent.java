/*
 * Empty marker subclass; its type alone is what subscribers can match.
 */
package co.valmera.app.ui.meltedor.events;

public class VideoDisabledEvent extends BaseSocketEvent {
}
