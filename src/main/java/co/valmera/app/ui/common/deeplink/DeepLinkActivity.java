package co.valmera.app.ui.common.deeplink;

import android.net.Uri;
import android.os.Bundle;

import app.injection.deeplink.DeepLinkPresenter;
import app.util.DeeplinkRouter;

import co.valmera.app.ui.base.BaseActivity;

/**
 * Opened from a link: the deep link (DeeplinkModel JSON) comes in the "deeplink" extra or query
 * parameter; the router opens its screen.
 */
public class DeepLinkActivity extends BaseActivity {
    public static final String EXTRA_DEEPLINK = "deeplink";

    public DeepLinkPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().injectDeepLinkActivity(this);
        presenter.attachPresenter(this);
        Uri data = getIntent().getData();
        String deeplink = data != null ? data.getQueryParameter(EXTRA_DEEPLINK) : getIntent().getStringExtra(EXTRA_DEEPLINK);
        DeeplinkRouter.INSTANCE.handleDeeplinkJson(this, deeplink, presenter.getUserType());
        finish();
    }
}
