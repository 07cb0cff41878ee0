/*
 * Response holding only an error list, as received when a coupon is created or updated.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels;

import java.util.ArrayList;

public class CouponBaseModel {
    private ArrayList<CamsError> errors;

    public ArrayList<CamsError> getErrors() {
        return errors;
    }
}
