/*
 * Sets the presenter field of a UtmUpdateService: injectMembers takes one presenter from the
 * provider on each call and passes it to the static injectPresenter, which can also be called
 * directly.
 */
package app.splash.utm;

import co.valmera.app.ui.common.splash.updateUtm.UtmUpdateService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UtmUpdateMembersInjector implements MembersInjector<UtmUpdateService> {

    /**
     * Queried once per injectMembers call; whether it returns a shared instance depends on its
     * binding.
     */
    private final Provider<UtmUpdateMvpPresenter> presenterProvider;

    public UtmUpdateMembersInjector(Provider<UtmUpdateMvpPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(UtmUpdateService utmUpdateService) {
        injectPresenter(utmUpdateService, presenterProvider.get());
    }

    public static void injectPresenter(UtmUpdateService instance,
                                       UtmUpdateMvpPresenter presenter) {
        instance.presenter = presenter;
    }
}
