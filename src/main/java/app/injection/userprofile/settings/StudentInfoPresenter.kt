/*
 * Loads profile tabs and removes parent links for the student info screen, and stores a few local
 * settings through the data manager. Network calls run on the io scheduler, report on the ui
 * scheduler and are tracked in the shared CompositeDisposable. Failures go to handleError with a
 * tag and a Bundle of the call's arguments. When the base presenter reports that tag through
 * handleSuccess, the same call is repeated with those arguments.
 */
package app.injection.userprofile.settings

import android.os.Bundle
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.studentprofile.info.InfoResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class StudentInfoPresenter<V : StudentInfoView> @Inject constructor(
    dataManagerDelegate: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManagerDelegate, schedulerProvider, compositeDisposable),
    StudentInfoMvpPresenter<V> {


    override fun updateName(name: String) {
        // The new name is passed straight to dataManager.clearSession, and no request is made.
        dataManager.clearSession(name)
    }

    override fun updateSetting(debugSetting: Boolean) {
        // Passes the flag to setDebugMode4 and returns its Unit result.
        return dataManager.setDebugMode4(debugSetting)
    }

    override fun deleteParent(studentId: Int, parentId: Int) {
        view.showPlaceholder()
        compositeDisposable.add(
            dataManager.removeParentTutor(
                dataManager.authToken,
                studentId,
                parentId
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onDeleteParentSuccess(it) },
                    { onDeleteParentError(studentId, parentId, it) }
                )
        )
    }

    private fun onDeleteParentSuccess(baseResponseModel: BaseResponseModel?) {
        if (!isViewAttached) return
        // On success the view is told to refresh its list and then to react to the deletion.
        view.showLoader()
        view.showSnackbar(baseResponseModel?.message)
        view.refreshList()
        view.onDeleteSuccess()
    }

    private fun onDeleteParentError(studentId: Int, parentId: Int, error: Throwable) {
        if (!isViewAttached) return
        view.showLoader()
        val args = Bundle()
        args.putInt(PARAM_STUDENT_ID, studentId)
        args.putInt(PARAM_PARENT_ID, parentId)
        handleError(error as? RetrofitException, args, API_DELETE_PARENT)
    }

    override fun updateBio(bio: String) {
       // Blank or whitespace-only bios are ignored, so "  " leaves the stored bio unchanged.
       if(bio.trim().isNotEmpty())
       dataManager.setUserBio(bio)
    }


    override fun fetchTabs(userId: Int, tabId: Int) {
        if (!isViewAttached) return
        // The early return above skips the request entirely when no view is attached.
        view.setLoading(false)

            compositeDisposable.add(
                dataManager.getProfileInfo(
                    dataManager.authToken,
                    userId,
                    tabId
                )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { infoResponseModel: InfoResponseModel ->
                            if (!isViewAttached) return@subscribe
                            view.showInfo(infoResponseModel)
                            view.setRefreshing2(false)
                        },
                        { throwable: Throwable ->
                            if (!isViewAttached) return@subscribe
                            view.setRefreshing2(false)
                            if (throwable is RetrofitException) {
                                // A 406 response and any non-Retrofit error only stop the refresh
                                // indicator, and no error handling or retry is set up for them.
                                if (throwable.code != 406) {
                                    val args = Bundle()
                                    args.putInt(PARAM_USER_ID, userId)
                                    args.putInt(PARAM_TAB_ID, tabId)
                                    handleError(throwable, args, API_FETCH_TABS)
                                }
                            }
                        }
                    )
            )

    }


    /**
     * The answer comes from the data manager's isAppLocked flag, with no request.
     */
    override fun isTabsOpen(): Boolean {
        return dataManager.isAppLocked()
    }


    override fun handleSuccess(bundle: Bundle?, apiTag: String?) {
        super.handleSuccess(bundle, apiTag)
        if (apiTag == API_DELETE_PARENT) {
            val studentId = bundle?.getInt(PARAM_STUDENT_ID)
            val parentId = bundle?.getInt(PARAM_PARENT_ID)
            // These are null only if the bundle is null, since getInt falls back to 0.
            if (studentId == null || parentId == null) return
            deleteParent(studentId, parentId)
        } else if (apiTag == API_FETCH_TABS) {
            // A missing bundle ends the retry, and missing keys read as 0 from getInt.
            val args = bundle ?: return
            fetchTabs(args.getInt(PARAM_USER_ID), args.getInt(PARAM_TAB_ID))
        }
    }

    companion object {
        private const val PARAM_STUDENT_ID = "PARAM_STUDENT_ID"
        private const val PARAM_PARENT_ID = "PARAM_PARENT_ID"
        private const val PARAM_USER_ID = "PARAM_USER_ID"
        private const val PARAM_TAB_ID = "Param_Tab_ID"
        private const val API_DELETE_PARENT = "Delete_Parent_API"
        private const val API_FETCH_TABS = "API_FETCH_TABS"
    }
}
