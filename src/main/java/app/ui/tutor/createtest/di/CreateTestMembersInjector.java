/*
 * Sets the presenter on a CreateTestActivity, but only through the static injectPresenter, because
 * injectMembers throws UnsupportedOperationException.
 */
package app.ui.tutor.createtest.di;

import co.valmera.app.ui.tutor.createtest.CreateTestActivity;

import dagger.MembersInjector;

public final class CreateTestMembersInjector implements MembersInjector<CreateTestActivity> {
    @Override
    public void injectMembers(CreateTestActivity instance) {
        throw new UnsupportedOperationException();
    }

    public static void injectPresenter(CreateTestActivity instance, CreateTestMvpPresenter<CreateTestMvpView> presenter) {
        instance.presenter = presenter;
    }
}
