/*
 * Declares the call RoomFragment uses to load profile tabs for an integer id as an Observable.
 */
package app.room.view

import app.ui.base.PresenterView
import app.ui.base.SessionView
import co.valmera.app.data.model.studentprofile.TabsResponseModel
import io.reactivex.Observable

interface StudentFetchContract<C : SessionView> : PresenterView<C> {
    fun fetchStudentTabs(batchId: Int): Observable<TabsResponseModel>
}
