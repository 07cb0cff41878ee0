/*
 * A presenter asks the api for the recommendations for a course id and hands the reply to the
 * attached view. fetchBundle shows the placeholder, runs the request on the io scheduler and
 * observes it on the ui scheduler. Each outcome first checks that the view is still attached, then
 * calls showLoader before showing the bundle or an error.
 */
package e.a.a.w.c.recommend

import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.model.bundlerecommendation.BaseBundleModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Loads the courses recommended with a course (v2/course/recommended/courses).
 */
class RemoteConfigHolder<V : CourseListBinder> @Inject constructor(dataManager: ApiDelegate,
                                                                   schedulerProvider: SchedulerProvider,
                                                                   compositeDisposable: CompositeDisposable) :
        BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), PresenterProvider<V> {

    override fun fetchBundle(courseId: Int) {
        view.showPlaceholder()
        // The course id is sent as a string, along with the stored auth token.
        compositeDisposable.add(dataManager.getRecommendedCourses(dataManager.authToken, courseId.toString())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onBundleSuccess(it) }, { onBundleError(it) }))
    }

    private fun onBundleSuccess(bundle: BaseBundleModel) {
        if (!isViewAttached()) return
        view.showLoader()
        view.showBundle(bundle)
    }

    private fun onBundleError(throwable: Throwable) {
        if (!isViewAttached()) return
        view.showLoader()
        // A RetrofitException's own message is preferred. Any other error, or a null message,
        // shows the fixed fallback text.
        view.showErrorMessage((throwable as? RetrofitException)?.getErrorMessage() ?: "Some error occurred")
    }
}
