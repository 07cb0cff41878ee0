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

    public Integer getPremiumType() {
        return premiumType;
    }

    public Integer getPremiumStatus() {
        return premiumStatus;
    }

    public String getPremiumExpiry() {
        return premiumExpiry;
    }

    public JsonObject getUpgradeToProModel() {
        return upgradeToProModel;
    }
}
