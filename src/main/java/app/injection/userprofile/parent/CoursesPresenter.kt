/*
 * Loads a profile's courses tab over the network and tells the attached CoursesView what to show.
 * fetchCourses signals loading, runs the request on the io scheduler and delivers the result on
 * the ui scheduler. On both success and error it first ends loading and then shows either the list
 * or the empty state. Each subscription is added to the shared CompositeDisposable.
 */
package app.injection.userprofile.parent

import app.network.api.ApiDelegate
import app.ui.base.PresenterView
import app.util.SchedulerProvider
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class CoursesPresenter<V : CoursesView> @Inject constructor(dataManager: ApiDelegate, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CoursesMvpPresenter<V> {
    /**
     * A null userId or tabCategory is sent as -1.
     */
    override fun fetchCourses(userId: Int?, tabCategory: Int?) {
        // Nothing is requested while no view is attached.
        if(!isViewAttached()) return
        view.showPlaceholder()
        val disposable: Disposable =
             dataManager.getCoursesTab(dataManager.authToken, userId?: -1, tabCategory?: -1 ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui()).subscribe(
                    Consumer{ response ->
                        if(!isViewAttached()) return@Consumer
                        // Called before either outcome, so the spinner stops whether or not
                        // courses were found.
                        view.showLoader()
                        // A non-empty list is displayed, and an empty one shows the empty state.
                        if (response.data?.responseData?.courses?.size!! > 0) {
                            view.displayCourses(response.data?.responseData)
                        } else {
                            view.showEmptyState5()
                        }
                    },
                    Consumer{error ->
                        if(!isViewAttached()) return@Consumer
                        // Errors show no message and lead to the same empty state as an empty
                        // list.
                        view.showLoader()
                        view.showEmptyState5()
                    }
                )
        // Added so that this request is disposed together with the presenter's other
        // subscriptions.
        compositeDisposable.add(disposable);

    }
    companion object
}
