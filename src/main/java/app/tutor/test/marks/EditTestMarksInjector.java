/*
 * Gives EditTestMarksFragment its presenter: injectPresenter assigns the presenter field directly,
 * while injectMembers throws UnsupportedOperationException, so callers must use the static method.
 */
package app.tutor.test.marks;

import co.valmera.app.ui.tutor.testdetails.editmarks.EditTestMarksFragment;

import dagger.MembersInjector;

public final class EditTestMarksInjector implements MembersInjector<EditTestMarksFragment> {
    @Override
    public void injectMembers(EditTestMarksFragment instance) {
        throw new UnsupportedOperationException();
    }

    public static void injectPresenter(EditTestMarksFragment instance, EditTestMarksPresenter<EditTestMarksView> presenter) {
        instance.presenter = presenter;
    }
}
