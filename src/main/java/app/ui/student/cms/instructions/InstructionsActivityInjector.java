/*
 * Offers a static setter for the presenter field of InstructionsActivity; the instance injection
 * method cannot be used.
 */
package app.ui.student.cms.instructions;

import co.valmera.app.ui.student.cms.instructions.InstructionsActivity;

import dagger.MembersInjector;

public final class InstructionsActivityInjector implements MembersInjector<InstructionsActivity> {
    @Override
    public void injectMembers(InstructionsActivity instance) {
        // This always throws, so the presenter must be set through injectPresenter.
        throw new UnsupportedOperationException();
    }

    public static void injectPresenter(InstructionsActivity instance, InstructionsMvpPresenter<InstructionsMvpView> presenter) {
        instance.presenter = presenter;
    }
}
