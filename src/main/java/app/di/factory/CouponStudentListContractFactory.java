/*
 * Provides StudentListContract over StudentListView by passing a StudentListPresenter through
 * ActivityModule.provideStudentListPresenter. The static provide is declared before create but
 * behaves the same as get, except that it takes the presenter directly instead of asking the
 * provider.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.coupon.injection.studentDetails.StudentListContract;
import app.coupon.injection.studentDetails.StudentListPresenter;
import app.coupon.injection.studentDetails.StudentListView;
import javax.inject.Provider;

public final class CouponStudentListContractFactory implements Factory<StudentListContract<StudentListView>> {
    public final ActivityModule module;
    /**
     * get asks this provider for a presenter every time; nothing is cached in the factory.
     */
    public final Provider<StudentListPresenter<StudentListView>> provider;

    public CouponStudentListContractFactory(ActivityModule activityModule, Provider<StudentListPresenter<StudentListView>> provider) {
        this.module = activityModule;
        this.provider = provider;
    }

    public static StudentListContract<StudentListView> provide(ActivityModule activityModule, StudentListPresenter<StudentListView> presenter) {
        // A null returned by provideStudentListPresenter surfaces as a NullPointerException rather
        // than a null contract.
        return Preconditions.checkNotNullFromProvides(activityModule.provideStudentListPresenter(presenter));
    }

    public static CouponStudentListContractFactory create(ActivityModule activityModule, Provider<StudentListPresenter<StudentListView>> provider) {
        return new CouponStudentListContractFactory(activityModule, provider);
    }

    @Override
    public StudentListContract<StudentListView> get() {
        return Preconditions.checkNotNullFromProvides(this.module.provideStudentListPresenter(this.provider.get()));
    }
}
