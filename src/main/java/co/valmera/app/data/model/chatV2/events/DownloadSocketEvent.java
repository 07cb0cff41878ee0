/*
 * Socket event that adds nothing to the inherited id and deleted flag.
 */
package co.valmera.app.data.model.chatV2.events;

public class DownloadSocketEvent extends BaseSocketEvent {
}
