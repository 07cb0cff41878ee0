/*
 * Lets a user search students by keyword and add a student with an OTP, running each API call on
 * the io scheduler and reporting to the attached SearchStudentResultView on the ui scheduler.
 * Failures store the call's arguments in a Bundle under a tag so handleSuccess can repeat the same
 * call. A student list is also kept as JSON through the data manager: getStudents reads it and
 * saveStudent appends to it. getUnmatchedSuffix trims a parsed phone number.
 */
package app.ui.searchstudent;

import android.os.Bundle;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.parent.searchstudent.SearchStudentModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.PhoneNumberParser;
import app.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.Pair;

public class SearchStudentPresenter<V extends SearchStudentResultView> extends BasePresenter<V> implements SearchStudentView<V> {

    @Inject
    public SearchStudentPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider,
                                  CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    private void onAddStudentSuccess(BaseResponseModel baseResponseModel) throws Exception {
        // Skips all view work if the view detached before the response arrived.
        if (!isViewAttached()) return;

        getView().showLoader();
        getView().onStudentAdded();
        getView().refreshList();
    }

    private void onAddStudentError(int studentId, String otp, int viaSms, int viaEmail, Throwable e) throws Exception {
        if (!isViewAttached()) return;

        getView().showLoader();
        Bundle data = new Bundle();
        data.putInt("PARAM_STUDENT_ID", studentId);
        data.putString("PARAM_OTP_TOKEN", otp);
        data.putInt("PARAM_OTP_VIA_SMS", viaSms);
        data.putInt("PARAM_OTP_VIA_EMAIL", viaEmail);

        // Non-Retrofit failures get no handling beyond the loader call.
        if (e instanceof RetrofitException)
            handleError((RetrofitException) e, data, "API_ADD_STUDENT");
    }

    private void onSearchSuccess(SearchStudentModel baseResponseModel) throws Exception {
        if (!isViewAttached()) return;

        getView().showLoader();

        getView().showStudents(baseResponseModel.getStudentsList());
    }

    private void onSearchError(String key, Throwable e) throws Exception {
        if (!isViewAttached()) return;

        getView().showLoader();
        Bundle data = new Bundle();
        data.putString("PARAM_KEYWORD", key);

        if (e instanceof RetrofitException)
            handleError((RetrofitException) e, data, "API_SEARCH_STUDENT");
    }

    @Override
    public void addStudentWithOtp(int studentId, String otp, int viaSms, int viaEmail) {
        getView().showPlaceholder();
        // The arguments are captured for the error handler so a retry sends the same OTP request.
        getCompositeDisposable().add(getDataManager().addParentStudent(getDataManager().getAuthToken(), buildAddStudentRequest(studentId, otp, viaSms, viaEmail))
                .subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui())
                .subscribe(this::onAddStudentSuccess, e -> onAddStudentError(studentId, otp, viaSms, viaEmail, e)));
    }

    @Override
    public void searchStudents(String key) {
        getView().showPlaceholder();
        // The keyword is kept for the error handler so a retry repeats the same search.
        getCompositeDisposable().add(getDataManager().searchParentStudents(getDataManager().getAuthToken(), buildSearchRequest(key))
                .subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui())
                .subscribe(this::onSearchSuccess, e -> onSearchError(key, e)));
    }

    public final JsonObject buildAddStudentRequest(int studentId, String otp, int viaSms, int viaEmail) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("studentId", studentId);
        requestParams.addProperty("otp", otp);
        requestParams.addProperty("viaSms", viaSms);
        requestParams.addProperty("viaEmail", viaEmail);
        return requestParams;
    }

    public final JsonObject buildSearchRequest(String key) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("keyword", key);
        return requestParams;
    }

    @Override
    public ArrayList<StudentBaseModel> getStudents() {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // StudentBaseModel objects instead of generic maps.
        Type type = new TypeToken<ArrayList<StudentBaseModel>>(){}.getType();
        // Returns null rather than an empty list when the stored string is null or empty, because
        // Gson gives null for such input.
        return new Gson().fromJson(getDataManager().getUserIdentifier(), type);
    }

    @Override
    public String getUnmatchedSuffix(String phoneNo, String code) {
        // A new parser is built from the application context on every call.
        PhoneNumberParser phoneNumberParser = new PhoneNumberParser((android.app.Application) ValmeraApplication.getContext());
        Pair<Boolean, String> formatNumberPair = phoneNumberParser.parsePhoneNumber(phoneNo, null, code);
        if (formatNumberPair.getFirst())
            return "";

        // Drops the first code.length() characters of the parsed string: code "+44" and "+447700"
        // give "7700". The parsed string must be at least as long as code, or substring throws.
        return formatNumberPair.getSecond().substring(code.length());
    }

    @Override
    public void saveStudent(StudentBaseModel studentBaseModel) {
        Type type = new TypeToken<ArrayList<StudentBaseModel>>(){}.getType();
        Gson gson = new Gson();
        // The list is read through getUserIdentifier but written back through setAppVersion3
        // below.
        ArrayList<StudentBaseModel> students = gson.fromJson(getDataManager().getUserIdentifier(), type);
        if (students == null)
            students = new ArrayList<>();

        // There is no duplicate check, so saving the same student twice stores two entries.
        students.add(studentBaseModel);
        getDataManager().setAppVersion3(gson.toJson(students));
    }

    @Override
    public void handleSuccess(Bundle data, String tag) {
        // The tags and keys here must match those set by the error handlers; a missing key yields
        // 0 or null from the Bundle.
        if (tag.equals("API_SEARCH_STUDENT")) {
            searchStudents(data.getString("PARAM_KEYWORD"));
        } else if (tag.equals("API_ADD_STUDENT")) {
            addStudentWithOtp(data.getInt("PARAM_STUDENT_ID"), data.getString("PARAM_OTP_TOKEN"),
                    data.getInt("PARAM_OTP_VIA_SMS"), data.getInt("PARAM_OTP_VIA_EMAIL"));
        }
    }
}
