/*
 * Students response, nested as data.coupon.users beside an error list.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels;

import java.util.ArrayList;

public class CouponStudentBaseModel {
    private ArrayList<CamsError> errors;
    private CouponStudentBaseModel.Data data;

    public ArrayList<CamsError> getErrors() {
        return errors;
    }

    public CouponStudentBaseModel.Data getData() {
        return data;
    }

    /**
     * CouponStudentDetails null-checks data, coupon and users in turn before listing any names.
     */
    public static class Data {
        private CouponStudentBaseModel.Coupon coupon;

        public CouponStudentBaseModel.Coupon getCoupon() {
            return coupon;
        }
    }

    public static class Coupon {
        private ArrayList<UsersModel> users;

        public ArrayList<UsersModel> getUsers() {
            return users;
        }
    }
}
