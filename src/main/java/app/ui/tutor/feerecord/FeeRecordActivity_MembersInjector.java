package app.ui.tutor.feerecord;

import co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity;

import dagger.MembersInjector;

public final class FeeRecordActivity_MembersInjector implements MembersInjector<FeeRecordActivity> {

    /**
     * Assigns the field directly, so the activity's presenter field must stay visible to this
     * package.
     */
    public static void injectPresenter(FeeRecordActivity instance, FeeRecordMvpPresenter<FeeRecordMvpView> presenter) {
        instance.presenter = presenter;
    }
}
