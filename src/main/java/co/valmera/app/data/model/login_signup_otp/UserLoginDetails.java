/*
 * Turns login response JSON into typed details. dataOf picks the object under data, or else the
 * body itself, and parseUser, parseCountryList and parseUserDetailsV2 all start from it.
 * parseUserDetailsV2 first reads the user to choose TutorLoginDetails, StudentLoginDetails,
 * ParentLoginDetails or GuestLoginDetails, then lets Gson fill that class from the same object.
 * Small static helpers turn nullable counts and switches into ints, with 0 for null. Instances
 * hold the user, tokens, dates, organization details and user settings.
 */
package co.valmera.app.data.model.login_signup_otp;

import app.util.AppHelper;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.signups.CountryResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

public class UserLoginDetails {
    private UserBaseModel user;
    private String token;
    private String refreshToken;
    /**
     * A String, not a number, so any expiry comparison must parse it first.
     */
    private String tokenExpiryTime;
    private String userCreatedDate;
    private Integer notificationCount;
    private OrganizationDetails organizationDetails;
    private UserSettings userSettings;

    /**
     * One shared Gson instance; Gson can be reused across threads, so all the static parsers share
     * it.
     */
    private static final Gson GSON = new Gson();

    /** Login responses carry the details in "data"; a body without it is read as the details. */
    private static JsonObject dataOf(JsonObject body) {
        // A null body gives null, and each caller checks for that before reading keys.
        if (body == null) return null;
        JsonElement data = body.get("data");
        // For a body like {data: {user: ...}}, the inner object comes back; if data is missing,
        // JSON null, an array or a primitive, the whole body is used instead.
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : body;
    }

    public static UserBaseModel parseUser(JsonObject body) {
        JsonObject data = dataOf(body);
        // A missing user, a JSON null or a non-object user all give null instead of throwing.
        if (data == null || data.get("user") == null || !data.get("user").isJsonObject()) return null;
        // Gson fills a UserBaseModel from the user sub-object alone.
        return GSON.fromJson(data.get("user"), UserBaseModel.class);
    }

    public static ArrayList<CountryResponse> parseCountryList(JsonObject body) {
        JsonObject data = dataOf(body);
        // Returns null, not an empty list, when countries is absent or not an array.
        if (data == null || data.get("countries") == null || !data.get("countries").isJsonArray()) return null;
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // CountryResponse objects instead of generic maps.
        return GSON.fromJson(data.get("countries"), new TypeToken<ArrayList<CountryResponse>>() {
        }.getType());
    }

    /** Parses the details into the subtype that matches the user's role. */
    public static UserLoginDetails parseUserDetailsV2(JsonObject body) {
        JsonObject data = dataOf(body);
        if (data == null) return null;
        // Gets the original body, not data; parseUser calls dataOf again, so it reads the same
        // object.
        UserBaseModel user = parseUser(body);
        // Stays the base class when the user is missing, has no type, or matches none of the four
        // roles; Gson then skips subtype-only keys such as tutorId.
        Class<? extends UserLoginDetails> type = UserLoginDetails.class;
        if (user != null && user.getType() != null) {
            int role = user.getType();
            // Roles are checked in the order tutor, student, parent, guest, and the first match
            // wins; for example, a type equal to STUDENT's value picks StudentLoginDetails.
            if (role == AppHelper.UserRole.TUTOR.getValue()) type = TutorLoginDetails.class;
            else if (role == AppHelper.UserRole.STUDENT.getValue()) type = StudentLoginDetails.class;
            else if (role == AppHelper.UserRole.PARENT.getValue()) type = ParentLoginDetails.class;
            else if (role == AppHelper.UserRole.GUEST.getValue()) type = GuestLoginDetails.class;
        }
        // Gson fills the chosen class from the whole data object, so shared fields such as token
        // and organizationDetails land in the base part either way.
        return GSON.fromJson(data, type);
    }

    public static UserLoginDetails parseUserDetails(JsonObject body) {
        // A plain delegate, so both names give the same result.
        return parseUserDetailsV2(body);
    }

    public static int parseIsVoiceNotesEnabled(OrganizationDetails organizationDetails) {
        // For example, details whose isVoiceNotesEnabled is null, or no details at all, give 0,
        // while a value of 1 gives 1.
        return organizationDetails == null || organizationDetails.getIsVoiceNotesEnabled() == null ? 0 : organizationDetails.getIsVoiceNotesEnabled();
    }

    public static int parseIsNotificationEnabled(OrganizationDetails organizationDetails) {
        return organizationDetails == null || organizationDetails.getIsNotificationEnabled() == null ? 0 : organizationDetails.getIsNotificationEnabled();
    }

    public static int parseNotificationCount(UserLoginDetails loginDetails) {
        // Null details or a missing count give 0, so the result can feed counters without further
        // null checks.
        return loginDetails == null || loginDetails.getNotificationCount() == null ? 0 : loginDetails.getNotificationCount();
    }

    public UserBaseModel getUser() {
        return user;
    }

    /**
     * Replaces the user after parsing; Gson sets the field directly and never calls this.
     */
    public void setUser(UserBaseModel user) {
        this.user = user;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenExpiryTime() {
        return tokenExpiryTime;
    }

    public String getUserCreatedDate() {
        return userCreatedDate;
    }

    public Integer getNotificationCount() {
        return notificationCount;
    }

    public OrganizationDetails getOrganizationDetails() {
        return organizationDetails;
    }

    public void setOrganizationDetails(OrganizationDetails organizationDetails) {
        this.organizationDetails = organizationDetails;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    /**
     * The sms, emails and notifications settings stay nullable Integers; nothing here maps null to
     * 0 the way the static helpers do for other values.
     */
    public static class UserSettings {
        private Integer sms;
        private Integer emails;
        private Integer notifications;

        public Integer getSms() {
            return sms;
        }

        public Integer getEmails() {
            return emails;
        }

        public Integer getNotifications() {
            return notifications;
        }
    }
}
