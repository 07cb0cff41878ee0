/*
 * Builds EzCreditViewModel from a shared ApiDelegate, CompositeDisposable and SchedulerProvider,
 * passing the same instances to each model it creates.
 */
package app.tutor.feemanagement.ezcredit.schemes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class EzCreditViewModelFactory(
    private val dataManager: ApiDelegate,
    private val disposables: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored and an EzCreditViewModel is always returned, so the cast holds
        // only when that class is requested.
        return EzCreditViewModel(dataManager, disposables, schedulerProvider) as T
    }
}
