/*
 * Fills the presenter field of a CownerDetailsActivity. injectMembers pulls one presenter from the
 * provider and passes it to the static injectPresenter, which assigns it.
 */
package tutor.coowner.details.injection;

import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CownerDetailsActivity_MembersInjector implements MembersInjector<CownerDetailsActivity> {
    private final Provider<CownerDetailsMvpPresenter<CownerDetailsMvpView>> presenterProvider;

    public CownerDetailsActivity_MembersInjector(Provider<CownerDetailsMvpPresenter<CownerDetailsMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CownerDetailsActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static, so it is callable without an injector. It replaces the activity's presenter field
     * with the given instance.
     */
    public static void injectPresenter(CownerDetailsActivity instance, CownerDetailsMvpPresenter<CownerDetailsMvpView> presenter) {
        instance.presenter = presenter;
    }
}
