/*
 * Dagger-style members injector that sets the presenter field of a BatchTimingsFragment from a
 * provider. injectMembers takes one presenter per call and hands it to injectPresenterField, which
 * assigns the field directly, so that field cannot be private.
 */
package app.batch.timings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendanceViewMembersInjector implements MembersInjector<BatchTimingsFragment> {
    private final Provider<BatchTimingsPresenter<TimingView>> presenterFieldProvider;

    public AttendanceViewMembersInjector(
            Provider<BatchTimingsPresenter<TimingView>> presenterFieldProvider) {
        this.presenterFieldProvider = presenterFieldProvider;
    }

    @Override
    public void injectMembers(BatchTimingsFragment instance) {
        injectPresenterField(instance, presenterFieldProvider.get());
    }

    public static void injectPresenterField(BatchTimingsFragment instance,
                                            BatchTimingsPresenter<TimingView> presenterField) {
        instance.presenter = presenterField;
    }
}
