/*
 * Loads landing-page data on each call and hands its payload to a LandingView. The request runs on
 * RxJava's io scheduler and is observed on the Android main thread directly, not through
 * SchedulerProvider. It is tracked in the shared CompositeDisposable. Both callbacks return early
 * when the view is detached.
 */
package app.di.landing

import android.os.Bundle
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.model.notifications.landing.LandingScreenBaseResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class LandingPresenter<V : LandingView> @Inject constructor(
    dataManager: ApiDelegate, schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), LandingContract<V> {


    /**
     * The placeholder is shown only if a view is attached, yet the request is sent either way.
     */
    override fun loadLandingScreen() {
        if (isViewAttached())
            getView().showPlaceholder()

        getCompositeDisposable().add(
            getDataManager().getLandingPages(getDataManager().getAuthToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<LandingScreenBaseResponseModel> {
                    override fun accept(landingScreenBaseResponseModel: LandingScreenBaseResponseModel) {
                        if (!isViewAttached())
                            return

                        // showLoader runs only when getData() is non-null; the view receives the
                        // unwrapped payload.
                        landingScreenBaseResponseModel.getData()?.let {
                            getView().showLandingScreen(it)
                            getView().showLoader()
                            return
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        if (!isViewAttached())
                            return
                        getView().showLoader()
                        val e: RetrofitException? = throwable as? RetrofitException

                        // A 406 response is dropped silently after showLoader. Every other failure
                        // goes to handleError, including a non-Retrofit one, where e is null and
                        // the comparison is true.
                        if (e?.getCode() != 406) {
                            val data = Bundle()
                            handleError(e, data, "API_GET_NOTIFICATION_DATA")
                        }
                        return
                    }
                })
        )
    }
}
