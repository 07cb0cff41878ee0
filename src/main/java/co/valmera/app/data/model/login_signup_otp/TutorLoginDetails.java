/*
 * Login details subtype that parseUserDetailsV2 picks for the tutor role. It adds the tutor id and
 * premium type, status and expiry, each with a setter, so they can change after parsing while the
 * rest stays as Gson filled it.
 */
package co.valmera.app.data.model.login_signup_otp;

import com.google.gson.JsonObject;

public class TutorLoginDetails extends UserLoginDetails {
    private Integer tutorId;
    private String premiumType;
    private Integer premiumStatus;
    /**
     * A boxed Long, null when the body lacks it; guard before comparing it with a time.
     */
    private Long premiumExpiry;
    /**
     * Kept as a raw Gson JsonObject, so its inner keys are untyped here and callers read them by
     * name; it has no setter.
     */
    private JsonObject upgradeToProModel;

    public Integer getTutorId() {
        return tutorId;
    }

    public void setTutorId(Integer tutorId) {
        this.tutorId = tutorId;
    }

    public String getPremiumType() {
        return premiumType;
    }

    public void setPremiumType(String premiumType) {
        this.premiumType = premiumType;
    }

    public Integer getPremiumStatus() {
        return premiumStatus;
    }

    public void setPremiumStatus(Integer premiumStatus) {
        this.premiumStatus = premiumStatus;
    }

    public Long getPremiumExpiry() {
        return premiumExpiry;
    }

    public void setPremiumExpiry(Long premiumExpiry) {
        this.premiumExpiry = premiumExpiry;
    }

    public JsonObject getUpgradeToProModel() {
        return upgradeToProModel;
    }
}
