/*
 * Coupon definition made of a name, type strings, amount limits, usage limits, start and end times
 * as strings, integer flags for active, visible and scope, two JsonArray filter lists and a code.
 * Every field is read-only and boxed or an object, so any of them can be null.
 */
package co.valmera.app.data.model.coupon;

import com.google.gson.JsonArray;

public class CouponCreateModel {
    private String name;
    private String couponType;
    private String discountType;
    private String creditMode;
    /**
     * The Doubles are boxed, so an absent amount is null rather than 0.0, and unboxing a null into
     * a double throws NullPointerException.
     */
    private Double amount;
    private Double maxAmount;
    private Double minimumCartValueAllowed;
    private Integer totalLimit;
    private Integer userLimit;
    private String startDateTime;
    private String endDateTime;
    private Integer isActive;
    private Integer isVisible;
    private Integer isApplicableToAllCourses;
    private Integer isApplicableToAllStudents;
    /**
     * Raw Gson arrays; this class does not fix the shape of their elements.
     */
    private JsonArray appliedFiltersCourses;
    private JsonArray appliedFiltersUsers;

    public String getName() {
        return name;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getCreditMode() {
        return creditMode;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getMaxAmount() {
        return maxAmount;
    }

    public Double getMinimumCartValueAllowed() {
        return minimumCartValueAllowed;
    }

    public Integer getTotalLimit() {
        return totalLimit;
    }

    public Integer getUserLimit() {
        return userLimit;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public Integer getIsApplicableToAllCourses() {
        return isApplicableToAllCourses;
    }

    public Integer getIsApplicableToAllStudents() {
        return isApplicableToAllStudents;
    }

    public JsonArray getAppliedFiltersCourses() {
        return appliedFiltersCourses;
    }

    public JsonArray getAppliedFiltersUsers() {
        return appliedFiltersUsers;
    }

    /**
     * Declared after the getters, but it is an ordinary field like the rest and starts null.
     */
    private String code;

    public String getCode() {
        return code;
    }
}
