/*
 * Supplies TestPerformanceActivity with its presenter. The static injectPresenter assigns the
 * given TestPerformancePresenter directly to the activity's presenter field, so that field must be
 * visible from this package.
 */
package app.tutor.testsections;

import co.valmera.app.ui.tutor.testdetails.TestPerformanceActivity;

import dagger.MembersInjector;

public final class TestPerformanceActivityInjector
    implements MembersInjector<TestPerformanceActivity>
{
    @Override
    public void injectMembers(TestPerformanceActivity instance) {
        throw new UnsupportedOperationException();
    }


    public static void injectPresenter(TestPerformanceActivity activity, TestPerformancePresenter<TestPerformanceMvpView> testperformancepresenter)
    {
        activity.presenter = testperformancepresenter;
    }
}
