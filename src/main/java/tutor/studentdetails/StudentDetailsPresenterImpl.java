/*
 * Runs the student details requests through the data manager for a given student id and batch
 * code: fetching details, removing the student from the batch and changing active status. Each
 * request calls showPlaceholder, runs on the io scheduler, delivers on the ui scheduler and joins
 * the composite disposable. Callbacks do nothing once the view is detached. On success they call
 * showLoader and then the matching show method. On failure they bundle the arguments and pass a
 * RetrofitException to handleError with a tag, and handleSuccess switches on that tag to repeat
 * the call.
 */
package tutor.studentdetails;

import android.os.Bundle;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.tutorStudentdetails.StudentDetailsModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import com.google.gson.JsonObject;

import javax.inject.Inject;

public class StudentDetailsPresenterImpl<V extends StudentDetailsMvpView> extends BasePresenter<V>
    implements StudentDetailsPresenter<V>
{

    /**
     * Builds the body for updateActiveStatus, passing isActive through as given with no check on
     * its value.
     */
    public final JsonObject buildActiveStatusRequest(int studentId, String batchCode, int isActive)
    {
        JsonObject requestparams = new JsonObject();
        requestparams.addProperty("batchCode", batchCode);
        requestparams.addProperty("studentId", studentId);
        requestparams.addProperty("isActive", Integer.valueOf(isActive));
        return requestparams;
    }

    /**
     * Calls showLoader first, then bundles the id, batch code and isActive under the keys that the
     * API_STUDENT_ACTIVE_INACTIVE case reads. An error that is not a RetrofitException stops after
     * showLoader.
     */
    private void onActiveStatusError(int studentId, String batchCode, int isActive, Throwable throwable)
        throws Exception
    {
        if (!isViewAttached())
        {
            return;
        } else
        {
            getView().showLoader();
            Bundle bundle = new Bundle();
            bundle.putInt("PARAM_STUDENT_ID", studentId);
            bundle.putString("PARAM_BATCH_CODE", batchCode);
            bundle.putInt("PARAM_IS_ACTIVE", isActive);
            if (throwable instanceof RetrofitException)
            {
                handleError((RetrofitException)throwable, bundle, "API_STUDENT_ACTIVE_INACTIVE");
                return;
            }
        }
    }

    /**
     * While the view is attached, calls showLoader and then showActiveStatusUpdated.
     */
    private void onActiveStatusSuccess(BaseResponseModel baseresponsemodel)
        throws Exception
    {
        if (!isViewAttached())
        {
            return;
        } else
        {
            getView().showLoader();
            getView().showActiveStatusUpdated();
            return;
        }
    }

    /**
     * Follows the same pattern for deletion, and the two keys it writes are the ones the
     * API_DELETE_STUDENT case reads.
     */
    private void onDeleteStudentError(int studentId, String batchCode, Throwable throwable)
        throws Exception
    {
        if (!isViewAttached())
        {
            return;
        } else
        {
            getView().showLoader();
            Bundle bundle = new Bundle();
            bundle.putInt("PARAM_STUDENT_ID", studentId);
            bundle.putString("PARAM_BATCH_CODE", batchCode);
            if (throwable instanceof RetrofitException)
            {
                handleError((RetrofitException)throwable, bundle, "API_DELETE_STUDENT");
                return;
            }
        }
    }

    /**
     * After removal, confirms with showStudentDeleted and then calls refreshList on the view.
     */
    private void onDeleteStudentSuccess(BaseResponseModel baseresponsemodel)
        throws Exception
    {
        if (!isViewAttached())
        {
            return;
        } else
        {
            getView().showLoader();
            getView().showStudentDeleted();
            getView().refreshList();
            return;
        }
    }

    /**
     * Writes the same keys as the delete path, but its tag, API_STUDENT_DETAILS, makes the replay
     * call getStudentDetails.
     */
    private void onStudentDetailsError(int studentId, String batchCode, Throwable throwable)
        throws Exception
    {
        if (!isViewAttached())
        {
            return;
        } else
        {
            getView().showLoader();
            Bundle bundle = new Bundle();
            bundle.putInt("PARAM_STUDENT_ID", studentId);
            bundle.putString("PARAM_BATCH_CODE", batchCode);
            if (throwable instanceof RetrofitException)
            {
                handleError((RetrofitException)throwable, bundle, "API_STUDENT_DETAILS");
                return;
            }
        }
    }

    /**
     * Passes the StudentDetails unwrapped from the model to the view.
     */
    private void onStudentDetailsSuccess(StudentDetailsModel studentdetailsmodel)
        throws Exception
    {
        if (!isViewAttached())
        {
            return;
        } else
        {
            getView().showLoader();
            getView().showStudentDetails(studentdetailsmodel.getStudentDetails());
            return;
        }
    }

    /**
     * Passes the id and batch code to removeBatchStudent as arguments, with no JSON body. It calls
     * getView unchecked, so it must run only while a view is attached.
     */
    @Override
    public void deleteStudent(final int studentId, final String batchCode)
    {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().removeBatchStudent(getDataManager().getAuthToken(), studentId, batchCode).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(
                baseresponsemodel -> onDeleteStudentSuccess(baseresponsemodel),
                throwable -> onDeleteStudentError(studentId, batchCode, throwable)));
    }

    @Override
    public void getStudentDetails(final int studentId, final String batchCode)
    {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().getStudentDetails(getDataManager().getAuthToken(), studentId, batchCode).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(
                studentdetailsmodel -> onStudentDetailsSuccess(studentdetailsmodel),
                throwable -> onStudentDetailsError(studentId, batchCode, throwable)));
    }

    // Repeats the call named by the tag with the arguments kept in the bundle
    @Override
    public void handleSuccess(Bundle bundle, String apiTag)
    {
        // The keys read here must match those written by the three error methods. Unknown tags are
        // ignored, and a null tag throws from the string switch.
        switch (apiTag)
        {
        case "API_DELETE_STUDENT":
            deleteStudent(bundle.getInt("PARAM_STUDENT_ID"), bundle.getString("PARAM_BATCH_CODE"));
            break;

        case "API_STUDENT_DETAILS":
            getStudentDetails(bundle.getInt("PARAM_STUDENT_ID"), bundle.getString("PARAM_BATCH_CODE"));
            break;

        case "API_STUDENT_ACTIVE_INACTIVE":
            updateActiveStatus(bundle.getInt("PARAM_STUDENT_ID"), bundle.getString("PARAM_BATCH_CODE"), bundle.getInt("PARAM_IS_ACTIVE"));
            break;

        default:
            break;
        }
    }

    @Override
    public boolean isCurrentUser(int userId)
    {
        // True when the id equals the value from getTutorId on the data manager.
        return userId == getDataManager().getTutorId();
    }

    /**
     * The only request in this class that sends a JSON body, built by buildActiveStatusRequest.
     */
    @Override
    public void updateActiveStatus(final int studentId, final String batchCode, final int isActive)
    {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().changeStudentStatus(getDataManager().getAuthToken(), buildActiveStatusRequest(studentId, batchCode, isActive)).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(
                baseresponsemodel -> onActiveStatusSuccess(baseresponsemodel),
                throwable -> onActiveStatusError(studentId, batchCode, isActive, throwable)));
    }

    /**
     * The three dependencies go straight to BasePresenter, and the class declares no fields.
     */
    @Inject
    public StudentDetailsPresenterImpl(ApiDelegate apidelegate, SchedulerProvider schedulerprovider, io.reactivex.disposables.CompositeDisposable compositedisposable)
    {
        super(apidelegate, schedulerprovider, compositedisposable);
    }
}
