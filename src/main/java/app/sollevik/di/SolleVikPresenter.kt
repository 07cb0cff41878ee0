package app.sollevik.di

import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the dynamic screen's view and its data manager, schedulers and subscriptions; detaching
 * clears the subscriptions.
 */
open class SolleVikPresenter<V>(
    private val dataManager: ApiDelegate,
    val schedulerProvider: SchedulerProvider,
    val compositeDisposable: CompositeDisposable
) : SolleVikPresenterContract<V> {

    var view: V? = null
        private set

    override fun onAttach(view: V) {
        this.view = view
    }

    override fun onDetach() {
        compositeDisposable.clear()
        view = null
    }

    override fun getDataManager(): ApiDelegate = dataManager
}
