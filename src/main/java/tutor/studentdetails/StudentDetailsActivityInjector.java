/*
 * Injects StudentDetailsActivity. injectMembers asks the stored provider for a presenter each time
 * it runs and hands it to injectPresenter, which assigns it to the activity's presenter field.
 */
package tutor.studentdetails;

import co.valmera.app.ui.tutor.studentDetails.StudentDetailsActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StudentDetailsActivityInjector
    implements MembersInjector<StudentDetailsActivity>
{
    /**
     * Queried once per injectMembers call, so each injection gives the activity one presenter from
     * this provider.
     */
    private final Provider<StudentDetailsPresenter<StudentDetailsMvpView>> studentdetailspresenterProvider;

    public StudentDetailsActivityInjector(Provider<StudentDetailsPresenter<StudentDetailsMvpView>> studentdetailspresenterProvider) {
        this.studentdetailspresenterProvider = studentdetailspresenterProvider;
    }

    @Override
    public void injectMembers(StudentDetailsActivity instance) {
        injectPresenter(instance, studentdetailspresenterProvider.get());
    }


    public static void injectPresenter(StudentDetailsActivity activity, StudentDetailsPresenter<StudentDetailsMvpView> studentdetailspresenter)
    {
        activity.presenter = studentdetailspresenter;
    }
}
