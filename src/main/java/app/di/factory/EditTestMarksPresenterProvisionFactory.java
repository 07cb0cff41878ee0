/*
 * Converts an EditTestMarksPresenterImpl into the EditTestMarksPresenter interface over
 * EditTestMarksView by calling ActivityModule.provideEditTestMarksPresenter. The factory holds the
 * module and a provider. get combines them per call, while the static provide serves callers that
 * already have the impl in hand.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.tutor.test.marks.EditTestMarksPresenter;
import app.tutor.test.marks.EditTestMarksPresenterImpl;
import app.tutor.test.marks.EditTestMarksView;
import javax.inject.Provider;

public final class EditTestMarksPresenterProvisionFactory implements Factory<EditTestMarksPresenter<EditTestMarksView>> {
    public final ActivityModule module;
    /**
     * Queried on each get; repeated get calls return whatever the provider yields each time,
     * wrapped by the module.
     */
    public final Provider<EditTestMarksPresenterImpl<EditTestMarksView>> provider;

    public EditTestMarksPresenterProvisionFactory(ActivityModule activityModule, Provider<EditTestMarksPresenterImpl<EditTestMarksView>> provider) {
        this.module = activityModule;
        this.provider = provider;
    }

    public static EditTestMarksPresenterProvisionFactory create(ActivityModule activityModule, Provider<EditTestMarksPresenterImpl<EditTestMarksView>> provider) {
        return new EditTestMarksPresenterProvisionFactory(activityModule, provider);
    }

    public static EditTestMarksPresenter<EditTestMarksView> provide(ActivityModule activityModule, EditTestMarksPresenterImpl<EditTestMarksView> presenter) {
        // Throws a NullPointerException if the module hands back null, so a missing presenter is
        // caught at provision time.
        return Preconditions.checkNotNullFromProvides(activityModule.provideEditTestMarksPresenter(presenter));
    }

    @Override
    public EditTestMarksPresenter<EditTestMarksView> get() {
        return Preconditions.checkNotNullFromProvides(this.module.provideEditTestMarksPresenter(this.provider.get()));
    }
}
