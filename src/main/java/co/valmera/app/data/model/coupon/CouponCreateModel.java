package co.valmera.app.data.model.coupon;

import com.google.gson.JsonArray;

public class CouponCreateModel {
    private String name;
    private String couponType;
    private String discountType;
    private String creditMode;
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
    private JsonArray appliedFiltersCourses;
    private JsonArray appliedFiltersUsers;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getCreditMode() {
        return creditMode;
    }

    public void setCreditMode(String creditMode) {
        this.creditMode = creditMode;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(Double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public Double getMinimumCartValueAllowed() {
        return minimumCartValueAllowed;
    }

    public void setMinimumCartValueAllowed(Double minimumCartValueAllowed) {
        this.minimumCartValueAllowed = minimumCartValueAllowed;
    }

    public Integer getTotalLimit() {
        return totalLimit;
    }

    public void setTotalLimit(Integer totalLimit) {
        this.totalLimit = totalLimit;
    }

    public Integer getUserLimit() {
        return userLimit;
    }

    public void setUserLimit(Integer userLimit) {
        this.userLimit = userLimit;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }

    public Integer getIsApplicableToAllCourses() {
        return isApplicableToAllCourses;
    }

    public void setIsApplicableToAllCourses(Integer isApplicableToAllCourses) {
        this.isApplicableToAllCourses = isApplicableToAllCourses;
    }

    public Integer getIsApplicableToAllStudents() {
        return isApplicableToAllStudents;
    }

    public void setIsApplicableToAllStudents(Integer isApplicableToAllStudents) {
        this.isApplicableToAllStudents = isApplicableToAllStudents;
    }

    public JsonArray getAppliedFiltersCourses() {
        return appliedFiltersCourses;
    }

    public void setAppliedFiltersCourses(JsonArray appliedFiltersCourses) {
        this.appliedFiltersCourses = appliedFiltersCourses;
    }

    public JsonArray getAppliedFiltersUsers() {
        return appliedFiltersUsers;
    }

    public void setAppliedFiltersUsers(JsonArray appliedFiltersUsers) {
        this.appliedFiltersUsers = appliedFiltersUsers;
    }
}
