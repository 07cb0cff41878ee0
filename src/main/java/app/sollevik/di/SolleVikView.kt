package app.sollevik.di

import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The dynamic screen's presenter as the activity module binds it (provideSolleVikPresenter takes
 * this type and hands it out as a SolleVikPresenter).
 */
class SolleVikView<V> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : SolleVikPresenter<V>(dataManager, schedulerProvider, compositeDisposable)
