package app.ui.tutor.selectitem;

import co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity;

import dagger.MembersInjector;

/**
 * Puts the presenter into a SelectActivity that already exists.
 */
public final class SelectActivityMembersInjector implements MembersInjector<SelectActivity> {
    public static void injectPresenter(SelectActivity instance, SelectMvpPresenter<SelectMvpView> presenter) {
        // The field is assigned directly, so it must stay reachable from this package.
        instance.presenter = presenter;
    }
}
