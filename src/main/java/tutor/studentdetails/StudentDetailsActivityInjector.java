package tutor.studentdetails;

import co.valmera.app.ui.tutor.studentDetails.StudentDetailsActivity;

import dagger.MembersInjector;

/**
 * Sets the presenter field on the activity directly, so the field must stay assignable from this
 * package.
 */
public final class StudentDetailsActivityInjector
    implements MembersInjector<StudentDetailsActivity>
{

    public static void injectPresenter(StudentDetailsActivity activity, StudentDetailsPresenter<StudentDetailsMvpView> studentdetailspresenter)
    {
        activity.presenter = studentdetailspresenter;
    }
}
