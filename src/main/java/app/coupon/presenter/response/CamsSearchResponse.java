/*
 * Holds just an errors list; getErrors returns that same list, possibly null.
 */
package app.coupon.presenter.response;

import co.valmera.app.ui.tutor.couponManagement.couponModels.CamsError;
import java.util.ArrayList;

public class CamsSearchResponse {
    private ArrayList<CamsError> errors;

    public ArrayList<CamsError> getErrors() {
        return errors;
    }
}
