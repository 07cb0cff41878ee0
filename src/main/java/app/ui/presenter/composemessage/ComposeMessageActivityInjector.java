/*
 * Assigns a ComposeMessageMvpPresenter to CreateMessageActivity's presenter field through the
 * static injectPresenter; calling injectMembers on this class only throws
 * UnsupportedOperationException.
 */
package app.ui.presenter.composemessage;

import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;

import dagger.MembersInjector;

public final class ComposeMessageActivityInjector implements MembersInjector<CreateMessageActivity> {
    @Override
    public void injectMembers(CreateMessageActivity instance) {
        throw new UnsupportedOperationException();
    }

    public static void injectPresenter(CreateMessageActivity instance, ComposeMessageMvpPresenter<ComposeMessageMvpView> presenter) {
        instance.presenter = presenter;
    }
}
