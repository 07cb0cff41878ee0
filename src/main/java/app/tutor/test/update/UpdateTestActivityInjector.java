/*
 * Gives UpdateTestActivity its presenter: injectPresenter assigns the presenter field directly,
 * while injectMembers throws UnsupportedOperationException, so callers must use the static method.
 */
package app.tutor.test.update;

import co.valmera.app.ui.tutor.testdetails.testupdate.UpdateTestActivity;

import dagger.MembersInjector;

public final class UpdateTestActivityInjector implements MembersInjector<UpdateTestActivity> {
    @Override
    public void injectMembers(UpdateTestActivity instance) {
        throw new UnsupportedOperationException();
    }

    public static void injectPresenter(UpdateTestActivity instance, UpdateTestPresenter<UpdateTestView> presenter) {
        instance.presenter = presenter;
    }
}
