package app.di.webview;

import co.valmera.app.ui.common.aboutus.CommonRefreshWebViewActivity;

import dagger.MembersInjector;

public final class CommonRefreshWebViewInjector implements MembersInjector<CommonRefreshWebViewActivity> {

    /**
     * The wildcard presenter type accepts a presenter for any view type. The field write must
     * precede use.
     */
    public static void injectMembers(CommonRefreshWebViewActivity instance, TokenPresenter<?> presenter) {
        instance.presenter = presenter;
    }

}
