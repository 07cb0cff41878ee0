/*
 * Response carrying an authToken object with a token string and an expiry time, both kept as
 * unparsed strings; either may be null.
 */
package co.valmera.app.data.model.base;

public class AuthTokenModel extends BaseResponseModel {
    private AuthToken authToken;

    public AuthToken getAuthToken() {
        return authToken;
    }

    public static class AuthToken {
        private String token;
        private String tokenExpiryTime;

        public String getToken() {
            return token;
        }

        public String getTokenExpiryTime() {
            return tokenExpiryTime;
        }
    }
}
