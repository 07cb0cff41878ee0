/*
 * Fetches the bank terms and conditions for the signed-in user and exposes them as a Resource
 * stream. fetchTerms publishes loading and calls getBankTnc with the stored auth token on the io
 * scheduler. The result is then published from the ui scheduler through a private success or error
 * handler, and observers read the stream through getTermsLiveData.
 */
package app.editprofile.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.RetrofitError
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider
import co.valmera.app.data.model.editProfile.TermsAndConditionResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class TermsViewModel @Inject constructor(
    private val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: SessionViewModel
) : ViewModel(), BaseView by base {
    private val termsResult =
        MutableLiveData<Resource<TermsAndConditionResponseModel>>()

    private fun onTermsSuccess(response: TermsAndConditionResponseModel) {
        termsResult.setValue(Resource.success(response))
    }

    private fun onTermsError(t: Throwable?) {
        // A throwable that is not a RetrofitException is cast to null, and only the extracted
        // message, wrapped in a kotlin Error, reaches observers.
        val error = RetrofitError(t as? RetrofitException)
        termsResult.setValue(Resource.error(Error(error.retrofitException?.getErrorMessage())))
    }

    fun fetchTerms() {
        // Each call restarts the stream with loading, so a screen that calls it again sees loading
        // before the new result.
        termsResult.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.getBankTnc(dataManager.authToken)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response -> onTermsSuccess(response) },
                    { t -> onTermsError(t) }
                )
        )
    }

    fun getTermsLiveData(): LiveData<Resource<TermsAndConditionResponseModel>> {
        return termsResult
    }
}
