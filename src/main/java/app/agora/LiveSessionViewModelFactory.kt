/*
 * Supplies the same three dependencies to every LiveSessionViewModel that a ViewModelProvider
 * creates.
 */
package app.agora

import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable

class LiveSessionViewModelFactory (
    private val dataManager: ApiDelegate, private val compositeDisposable: CompositeDisposable, private val schedulerProvider: SchedulerProvider) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always builds LiveSessionViewModel, casting it unchecked to T.
        return LiveSessionViewModel(dataManager,compositeDisposable, schedulerProvider) as T
    }
}
