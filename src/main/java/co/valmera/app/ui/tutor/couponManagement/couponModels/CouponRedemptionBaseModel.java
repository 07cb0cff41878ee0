/*
 * Redemptions response: an error list plus a Data wrapper holding the redemption list.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels;

import java.util.ArrayList;

public class CouponRedemptionBaseModel {
    private ArrayList<CamsError> errors;
    private CouponRedemptionBaseModel.Data data;

    public ArrayList<CamsError> getErrors() {
        return errors;
    }

    public CouponRedemptionBaseModel.Data getData() {
        return data;
    }

    /**
     * CouponUsageDetails checks both data and the list for null before reading rows.
     */
    public static class Data {
        private ArrayList<CouponRedemptionModel> redemptions;

        public ArrayList<CouponRedemptionModel> getRedemptions() {
            return redemptions;
        }
    }
}
