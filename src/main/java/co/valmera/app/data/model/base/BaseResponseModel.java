/*
 * Holds the message and status strings for each response model that extends it; both start null.
 */
package co.valmera.app.data.model.base;

public class BaseResponseModel {
    private String message;
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
