package tutor.coowner.details.injection;

import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;

import dagger.MembersInjector;

/**
 * Writes the presenter into the activity's field; the activity must keep that field visible to
 * this package.
 */
public final class CownerDetailsActivity_MembersInjector implements MembersInjector<CownerDetailsActivity> {
    public static void injectPresenter(CownerDetailsActivity instance, CownerDetailsMvpPresenter<CownerDetailsMvpView> presenter) {
        instance.presenter = presenter;
    }
}
