package app.ui.tutor.batchupdate;

import co.valmera.app.ui.tutor.createbatch.batchupdate.UpdateBatchActivity;

import dagger.MembersInjector;

/**
 * Sets the presenter field on an already created activity, and writes nothing else.
 */
public final class UpdateBatchActivityMembersInjector implements MembersInjector<UpdateBatchActivity> {

    /**
     * The activity's presenter field is set directly, so the field has to stay non-private.
     */
    public static void injectPresenter(UpdateBatchActivity instance, UpdateBatchMvpPresenter<UpdateBatchMvpView> presenter) {
        instance.presenter = presenter;
    }
}
