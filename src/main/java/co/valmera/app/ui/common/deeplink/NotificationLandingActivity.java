/*
 * Handles a tap on a push notification. It reports the raw payload, then hands the payload's
 * deeplink string and the user's role to the router. The screen finishes whether or not a payload
 * came.
 */
package co.valmera.app.ui.common.deeplink;

import android.os.Bundle;

import app.injection.deeplink.RoleAwareView;
import app.util.AppHelper;
import app.util.DeeplinkRouter;

import co.valmera.app.cloudmessaging.handle.FcmMessagingService;
import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Opened from a push notification: reports the click, then opens the screen its deep link names.
 */
public class NotificationLandingActivity extends BaseActivity {
    public RoleAwareView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().injectNotificationLandingActivity(this);
        presenter.attachPresenter(this);
        String payload = getIntent().getStringExtra(FcmMessagingService.EXTRA_PAYLOAD);
        if (payload != null) {
            presenter.trackEvent(payload);
            JsonObject data = JsonParser.parseString(payload).getAsJsonObject();
            // A payload without a deeplink key passes null to the router.
            DeeplinkRouter.INSTANCE.handleDeeplinkJson(this, data.has("deeplink") ? data.get("deeplink").getAsString() : null, userType());
        }
        finish();
    }

    /**
     * Checks tutor, then student, then parent, so the first match wins; a user matching none
     * counts as a guest.
     */
    private int userType() {
        if (presenter.isTutor()) return AppHelper.UserRole.TUTOR.getValue();
        if (presenter.isStudent()) return AppHelper.UserRole.STUDENT.getValue();
        if (presenter.isParent()) return AppHelper.UserRole.PARENT.getValue();
        return AppHelper.UserRole.GUEST.getValue();
    }
}
