/*
 * Sets the presenter field of an UpdateBatchActivity. injectMembers takes one presenter from the
 * provider on each call and passes it to the static injectPresenter, which writes the field and
 * can also be called directly.
 */
package app.ui.tutor.batchupdate;

import co.valmera.app.ui.tutor.createbatch.batchupdate.UpdateBatchActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpdateBatchActivityMembersInjector implements MembersInjector<UpdateBatchActivity> {
    private final Provider<UpdateBatchMvpPresenter<UpdateBatchMvpView>> presenterProvider;

    public UpdateBatchActivityMembersInjector(Provider<UpdateBatchMvpPresenter<UpdateBatchMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(UpdateBatchActivity instance) {
        // The provider is asked again on every injection.
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(UpdateBatchActivity instance, UpdateBatchMvpPresenter<UpdateBatchMvpView> presenter) {
        instance.presenter = presenter;
    }
}
