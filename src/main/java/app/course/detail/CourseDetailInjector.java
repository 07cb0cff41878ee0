/*
 * Sets the presenter field of a CourseDetailActivity through the Dagger MembersInjector contract.
 * Each injectMembers call asks the provider for one presenter and hands it to the static
 * injectPresenter, which does the field write.
 */
package app.course.detail;

import co.valmera.app.ui.common.videostore.coursedetail.CourseDetailActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseDetailInjector implements MembersInjector<CourseDetailActivity> {
    public CourseDetailInjector(final Provider<CourseDetailMvpPresenter<CourseDetailView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(final CourseDetailActivity instance) {
        injectPresenter(instance, this.presenterProvider.get());
    }

    public static void injectPresenter(final CourseDetailActivity instance, final CourseDetailMvpPresenter<CourseDetailView> presenter) {
        // This is a direct field write with no setter, so the activity's presenter field must stay
        // visible to this class.
        instance.presenter = presenter;
    }

    private final Provider<CourseDetailMvpPresenter<CourseDetailView>> presenterProvider;
}
