/*
 * Gives an EditCourseActivity its presenter. injectMembers obtains a TestStore<TestItem> from the
 * provider on each call and assigns it through injectPresenter. That static method can also be
 * called with a presenter built elsewhere.
 */
package app.ui.categories.capsule;

import co.valmera.app.ui.common.videostore.editCourse.EditCourseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditCourseInjector implements MembersInjector<EditCourseActivity> {
    public EditCourseInjector(final Provider<TestStore<TestItem>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(final EditCourseActivity instance) {
        injectPresenter(instance, this.presenterProvider.get());
    }

    public static void injectPresenter(final EditCourseActivity instance, final TestStore<TestItem> presenter) {
        instance.presenter = presenter;
    }

    private final Provider<TestStore<TestItem>> presenterProvider;
}
