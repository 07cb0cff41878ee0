/*
 * Sets the presenter field of a CreditInfoActivity: injectMembers takes one presenter from the
 * held provider on each call and passes it to the static injectPresenter, which can also be called
 * directly with a presenter already at hand.
 */
package app.credit.info;

import co.valmera.app.ui.common.creditmanagement.info.CreditInfoActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditInfoMembersInjector implements MembersInjector<CreditInfoActivity> {

    /**
     * Queried once per injectMembers call; whether it returns a shared or a new presenter depends
     * on how it is bound.
     */
    private final Provider<CreditInfoMvpPresenter<CreditInfoMvpView>> presenterProvider;

    public CreditInfoMembersInjector(Provider<CreditInfoMvpPresenter<CreditInfoMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CreditInfoActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(CreditInfoActivity instance,
                                       CreditInfoMvpPresenter<CreditInfoMvpView> presenter) {
        instance.presenter = presenter;
    }
}
