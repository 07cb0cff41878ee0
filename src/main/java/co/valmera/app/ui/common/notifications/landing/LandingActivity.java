/*
 * Asks the presenter for the landing screen and, on the answer, shows a notifications title, or an
 * error text when the response is null. The button opens the notification panel whether or not the
 * load has finished or succeeded.
 */
package co.valmera.app.ui.common.notifications.landing;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.di.landing.LandingContract;
import app.di.landing.LandingView;

import co.valmera.app.R;
import co.valmera.app.data.model.notifications.landing.LandingScreenResponseModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.notifications.recieve.NotificationPanelActivity;

/** The notifications landing page the server describes; from it the notification panel opens. */
public class LandingActivity extends BaseActivity implements LandingView {
    public LandingContract<LandingView> presenter;
    private TextView tvLanding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_landing);
        getActivityComponent().injectLandingActivity(this);
        presenter.attachPresenter(this);
        tvLanding = findViewById(R.id.tv_landing);
        findViewById(R.id.btn_notifications).setOnClickListener(v -> startActivity(new Intent(this, NotificationPanelActivity.class)));
        presenter.loadLandingScreen();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showLandingScreen(LandingScreenResponseModel response) {
        // Only the presence of the response is used; none of its fields are read.
        tvLanding.setText(response == null ? getString(R.string.something_went_wrong) : getString(R.string.notifications));
    }
}
