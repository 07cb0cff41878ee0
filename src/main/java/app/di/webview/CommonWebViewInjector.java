package app.di.webview;

import co.valmera.app.ui.common.aboutus.CommonWebViewActivity;

import dagger.MembersInjector;

public final class CommonWebViewInjector implements MembersInjector<CommonWebViewActivity> {

    /**
     * Same wildcard injection as the refresh variant, a direct field write done before use.
     */
    public static void injectMembers(CommonWebViewActivity instance, TokenPresenter<?> presenter) {
        instance.presenter = presenter;
    }

}
