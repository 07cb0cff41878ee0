/*
 * Coupon listing response: an error list plus a Coupon wrapper whose coupons list is the page
 * CouponListing shows.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels;

import java.util.ArrayList;

public class CouponListingBaseModel {
    private ArrayList<CamsError> errors;
    private CouponListingBaseModel.Coupon coupon;

    public ArrayList<CamsError> getErrors() {
        return errors;
    }

    public CouponListingBaseModel.Coupon getCoupon() {
        return coupon;
    }

    /**
     * CouponListing null-checks this wrapper but passes its coupons list to the adapter unchecked.
     */
    public static class Coupon {
        private ArrayList<CouponListingModel> coupons;

        public ArrayList<CouponListingModel> getCoupons() {
            return coupons;
        }
    }
}
