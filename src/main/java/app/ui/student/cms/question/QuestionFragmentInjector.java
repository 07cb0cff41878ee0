/*
 * Offers a static setter for the presenter field of SingleQuesFragment; the instance injection
 * method cannot be used.
 */
package app.ui.student.cms.question;

import co.valmera.app.ui.student.cms.question.SingleQuesFragment;

import dagger.MembersInjector;

public final class QuestionFragmentInjector implements MembersInjector<SingleQuesFragment> {
    @Override
    public void injectMembers(SingleQuesFragment instance) {
        // This always throws, so injectPresenter is the only way to set the presenter.
        throw new UnsupportedOperationException();
    }

    /**
     * The wildcard accepts a presenter for any SessionView subtype.
     */
    public static void injectPresenter(SingleQuesFragment instance, QuestionMvpPresenter<?> presenter) {
        instance.presenter = presenter;
    }
}
