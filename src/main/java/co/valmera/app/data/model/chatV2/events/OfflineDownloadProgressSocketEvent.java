/*
 * Socket event whose payload is kept as an untyped Gson JsonObject, for the reader to unpack.
 */
package co.valmera.app.data.model.chatV2.events;

import com.google.gson.JsonObject;

public class OfflineDownloadProgressSocketEvent extends BaseSocketEvent {
    private JsonObject response;

    public JsonObject getResponse() {
        return response;
    }
}
