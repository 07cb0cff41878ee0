/*
 * Binds BasePresenter's data manager, scheduler provider and disposable set to the
 * DeepLinkPresenter contract, adding no members of its own, so it can be injected as a plain
 * presenter.
 */
package app.injection.deeplink

import app.ui.base.SessionView
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class DefaultPresenter<V : SessionView> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), DeepLinkPresenter<V>
