/*
 * Fills the presenter field of a CoursesTabFragment. injectMembers takes one
 * OnlineCoursesPresenter from the provider per call and passes it to injectPresenter, which
 * assigns it directly.
 */
package app.courses.tab;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoStoreFragmentInjector implements MembersInjector<CoursesTabFragment> {
    public VideoStoreFragmentInjector(final Provider<OnlineCoursesPresenter<OnlineCoursesView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(final CoursesTabFragment instance) {
        injectPresenter(instance, this.presenterProvider.get());
    }

    public static void injectPresenter(final CoursesTabFragment instance, final OnlineCoursesPresenter<OnlineCoursesView> presenter) {
        // This overwrites any presenter already set, and a null instance throws
        // NullPointerException.
        instance.presenter = presenter;
    }

    private final Provider<OnlineCoursesPresenter<OnlineCoursesView>> presenterProvider;
}
