/*
 * The UserLoginDetails subtype that parseUserDetailsV2 picks for the guest role; it adds a
 * guestId.
 */
package co.valmera.app.data.model.login_signup_otp;

public class GuestLoginDetails extends UserLoginDetails {
    private Integer guestId;

    public GuestLoginDetails(Integer guestId) {
        this.guestId = guestId;
    }

    public Integer getGuestId() {
        return guestId;
    }
}
