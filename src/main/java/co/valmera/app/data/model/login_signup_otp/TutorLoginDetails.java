package co.valmera.app.data.model.login_signup_otp;

import com.google.gson.JsonObject;

public class TutorLoginDetails extends UserLoginDetails {
    private Integer tutorId;
    private Integer premiumType;
    private Integer premiumStatus;
    private String premiumExpiry;
    private JsonObject upgradeToProModel;

    public Integer getTutorId() {
        return tutorId;
    }

    public void setTutorId(Integer tutorId) {
        this.tutorId = tutorId;
    }

    public Integer getPremiumType() {
        return premiumType;
    }

    public void setPremiumType(Integer premiumType) {
        this.premiumType = premiumType;
    }

    public Integer getPremiumStatus() {
        return premiumStatus;
    }

    public void setPremiumStatus(Integer premiumStatus) {
        this.premiumStatus = premiumStatus;
    }

    public String getPremiumExpiry() {
        return premiumExpiry;
    }

    public void setPremiumExpiry(String premiumExpiry) {
        this.premiumExpiry = premiumExpiry;
    }

    public JsonObject getUpgradeToProModel() {
        return upgradeToProModel;
    }
}
