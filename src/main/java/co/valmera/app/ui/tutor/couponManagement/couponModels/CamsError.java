/*
 * Holds one error's message text, as found in coupon response error lists.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels;

public class CamsError {
    private String message;

    public String getMessage() {
        return message;
    }
}
