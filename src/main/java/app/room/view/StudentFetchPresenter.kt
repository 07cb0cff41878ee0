/*
 * Serves RoomFragment's profile lookups by passing the stored auth token and the given id to
 * dataManager.getProfileTabs and returning its Observable unchanged.
 */
package app.room.view

import app.network.api.ApiDelegate
import app.ui.base.SessionView
import app.util.SchedulerProvider
import co.valmera.app.data.model.studentprofile.TabsResponseModel
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class StudentFetchPresenter<C : SessionView> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<C>(dataManager, schedulerProvider, compositeDisposable), StudentFetchContract<C> {

    /**
     * No scheduler is applied here; RoomFragment passes a participant id as batchId from inside a
     * chain subscribed on Schedulers.io().
     */
    override fun fetchStudentTabs(batchId: Int): Observable<TabsResponseModel> {
        return dataManager.getProfileTabs(dataManager.authToken, batchId)
    }
}
