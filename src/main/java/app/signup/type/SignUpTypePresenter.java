/*
 * Books an appointment for the attached view. bookAppointment builds a JSON body from its three
 * arguments plus the view's country code and selected id, posts it through createUserLead on the
 * io scheduler, and handles the reply on the ui scheduler. Both callbacks do nothing once the view
 * is detached, and both call showLoader. On success the view then gets showAppointmentSuccess. A
 * RetrofitException is passed to handleError with no tag, and other errors only get showLoader.
 * formatDate is a standalone helper that turns a Calendar into a string.
 */
package app.signup.type;

import android.os.Bundle;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

public class SignUpTypePresenter<V extends SignUpTypeMvpView> extends BasePresenter<V>
        implements SignUpTypeMvpPresenter<V> {

    @Inject
    public SignUpTypePresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void bookAppointment(String mobile, String name, String date) {
        getMvpView().showPlaceholder();

        // The body is built here, on the calling thread, so the view's country code and id are
        // read when the request starts, not when the reply arrives.
        getCompositeDisposable().add(getDataManager().createUserLead(buildAppointmentRequest(mobile, name, date))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onAppointmentBooked, this::onAppointmentError));
    }

    private void onAppointmentBooked(BaseResponseModel responseModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        getMvpView().showLoader();
        getMvpView().showAppointmentSuccess();
    }

    private void onAppointmentError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        getMvpView().showLoader();

        // Only Retrofit errors reach handleError; any other throwable ends here with just
        // showLoader.
        if (throwable instanceof RetrofitException) {
            RetrofitException error = (RetrofitException) throwable;
            handleError(error, null, null);
        }
    }

    /**
     * Pulls the country code and selected id from the current view; a null string argument is
     * stored by Gson as JSON null instead of being dropped.
     */
    public final JsonObject buildAppointmentRequest(String mobile, String name, String date) {
        JsonObject params = new JsonObject();
        params.addProperty("mobile", mobile);
        params.addProperty("countryCode", getMvpView().getCountryCode());
        params.addProperty("name", name);
        params.addProperty("appointmentDate", date);
        params.addProperty("orgId", getMvpView().getSelectedId());
        return params;
    }

    @Override
    public String formatDate(Calendar calendar, String format) {
        // A new SimpleDateFormat is made on each call, so instances of that class, which is not
        // thread-safe, are never shared. The default locale decides month and weekday names; for
        // example, the pattern "dd MMM" gives a two-digit day and a localized short month name. An
        // invalid pattern throws IllegalArgumentException here.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(calendar.getTime());
    }
}
