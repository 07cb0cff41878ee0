/*
 * Exposes one LandingScreenResponseModel through getData; nothing here assigns it.
 */
package co.valmera.app.data.model.notifications.landing;

public class LandingScreenBaseResponseModel {
    private LandingScreenResponseModel data;

    public LandingScreenResponseModel getData() {
        return data;
    }
}
