/*
 * Puts a presenter into the presenter field of a CheckUserActivity. injectMembers calls the
 * Provider once for each call and passes the result to the static injectPresenter, which does the
 * assignment and nothing else.
 */
package e.a.a.w.c.checkuser;

import co.valmera.app.ui.common.checkUser.CheckUserActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CheckUserActivityMembersInjector implements MembersInjector<CheckUserActivity> {
    private final Provider<CheckUserMvpPresenter<CheckUserMvpView>> presenterProvider;

    public CheckUserActivityMembersInjector(Provider<CheckUserMvpPresenter<CheckUserMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CheckUserActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(CheckUserActivity instance, CheckUserMvpPresenter<CheckUserMvpView> presenter) {
        instance.presenter = presenter;
    }
}
