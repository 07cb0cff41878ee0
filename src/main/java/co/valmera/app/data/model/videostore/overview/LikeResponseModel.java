/*
 * Read-only response with a message and a nested Data status; it has no setters or constructors,
 * so no shown code assigns these fields.
 */
package co.valmera.app.data.model.videostore.overview;

public class LikeResponseModel {
    private LikeResponseModel.Data data;
    private String message;

    public LikeResponseModel.Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class Data {
        /**
         * This is a primitive int, so a missing status reads as 0.
         */
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
