/*
 * Yields StudentTestStatsPresenterContract typed over StudentTestStatsView. It draws a
 * StudentTestStatsPresenter from the provider and passes it through
 * ActivityModule.provideStudentTestStatsPresenter. get does this per call; the static provide does
 * it for a presenter the caller supplies. Both reject a null module result.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.teststats.di.StudentTestStatsPresenter;
import app.teststats.di.StudentTestStatsPresenterContract;
import app.teststats.di.StudentTestStatsView;
import javax.inject.Provider;

public final class StudentTestStatsPresenterContractFactory implements Factory<StudentTestStatsPresenterContract<StudentTestStatsView>> {
    public final ActivityModule module;
    /**
     * Only get reads this provider, once per call, so constructing the factory builds no presenter
     * and nothing is cached.
     */
    public final Provider<StudentTestStatsPresenter<StudentTestStatsView>> provider;

    public StudentTestStatsPresenterContractFactory(ActivityModule activityModule, Provider<StudentTestStatsPresenter<StudentTestStatsView>> provider) {
        this.module = activityModule;
        this.provider = provider;
    }

    public static StudentTestStatsPresenterContractFactory create(ActivityModule activityModule, Provider<StudentTestStatsPresenter<StudentTestStatsView>> provider) {
        return new StudentTestStatsPresenterContractFactory(activityModule, provider);
    }

    public static StudentTestStatsPresenterContract<StudentTestStatsView> provide(ActivityModule activityModule, StudentTestStatsPresenter<StudentTestStatsView> presenter) {
        // A null return from the module is converted into a NullPointerException at this point.
        return Preconditions.checkNotNullFromProvides(activityModule.provideStudentTestStatsPresenter(presenter));
    }

    @Override
    public StudentTestStatsPresenterContract<StudentTestStatsView> get() {
        return Preconditions.checkNotNullFromProvides(this.module.provideStudentTestStatsPresenter(this.provider.get()));
    }
}
