/*
 * Loads EzCredit schemes with the stored auth token on the io scheduler and delivers the result on
 * the ui scheduler. The schemes, or the error's message, are published as LiveData. The
 * subscription goes into the injected CompositeDisposable, so whoever owns that object decides
 * when it is disposed.
 */
package app.tutor.feemanagement.ezcredit.schemes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.model.payments.ezcredit.EzCreditScheme
import co.valmera.app.data.model.payments.ezcredit.EzCreditSchemesResponse
import io.reactivex.disposables.CompositeDisposable

class EzCreditViewModel(
    val dataManager: ApiDelegate,
    val disposables: CompositeDisposable,
    val schedulerProvider: SchedulerProvider
) : ViewModel() {

    val schemes = MutableLiveData<ArrayList<EzCreditScheme>>()
    val errorMessage = MutableLiveData<String>()

    fun fetchSchemes() {
        disposables.add(dataManager.getEzCreditSchemes(dataManager.getAuthToken())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(::onSchemesLoaded, ::onSchemesError))

    }

    private fun onSchemesLoaded(response: EzCreditSchemesResponse) {
        // If emiSchemes is null, schemes is set to null, so observers must handle null.
        schemes.value = response.emiSchemes?.schemes
    }

    private fun onSchemesError(e: Throwable) {
        // A Throwable's message can be null, so errorMessage may receive null.
        errorMessage.value = e.message
    }

}
