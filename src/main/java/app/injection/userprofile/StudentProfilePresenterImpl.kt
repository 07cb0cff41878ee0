/*
 * Drives the student profile screen by sending delete, tab, image and active-state requests
 * through the data manager. Each action returns early when no view is attached and runs its
 * request on the io scheduler. Both callbacks check attachment again, because the view may detach
 * while the request is in flight. Failures of delete, tabs and toggle store their arguments in a
 * Bundle under the PARAM keys and pass it to handleError with an API tag. handleSuccess reads the
 * same keys back and re-runs the request that the tag names.
 */
package app.injection.userprofile

import android.os.Bundle
import android.text.TextUtils
import app.network.api.ApiDelegate
import app.util.AppHelper.LoginMode
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class StudentProfilePresenterImpl<T : StudentProfileView> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<T>(dataManager, schedulerProvider, compositeDisposable), StudentProfilePresenterContract<T> {

    override fun deleteStudent(studentId: Int) {
        if(!isViewAttached())
            return

        view.showPlaceholder()
        // A studentId of -1 ends the call after showPlaceholder has run, and no request is sent.
        if (studentId == -1) return
        compositeDisposable.add(dataManager
            .deleteUsers(dataManager.authToken, studentId.toString())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ onStudentDeleteSuccess(presenter = this, baseResponseModel = it) }, { onStudentDeleteError(presenter = this, studentId = studentId, throwable = it) })
        )
    }

    /**
     * Unlike the other actions, this one shows no placeholder before the tabs load.
     */
    override fun fetchTabs(userId: Int) {
        if(!isViewAttached())
            return

        compositeDisposable.add(dataManager.getProfileTabs(dataManager.authToken, userId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if(!isViewAttached())
                    return@subscribe

                view.showTabs(it.data)
            }, {
                if(!isViewAttached())
                    return@subscribe

                it.printStackTrace()

                val bundle = Bundle()
                bundle.putInt(PARAM_USER_ID, userId)
                handleError(it as? RetrofitException, bundle, API_FETCH_TABS)
            })
        )
    }

    override fun updateImage(imageUrl: String, userId: Int) {
        if(!isViewAttached())
            return

        view.showPlaceholder()
        compositeDisposable.add(dataManager.updateProfileUserId(
            dataManager.authToken, buildImageParams(imageUrl = imageUrl), userId
        )
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())
        .subscribe({
            if(!isViewAttached())
                return@subscribe

            view.showLoader()
            // An empty imageUrl means the image was cleared, so the stored URL becomes empty and
            // the empty-image state is shown.
            if (TextUtils.isEmpty(imageUrl)) {
                setUserImageIfCurrent(imageUrl = "", userId = userId)
                view.showEmptyImage()
            } else {
                setUserImageIfCurrent(imageUrl, userId)
                view.onImageUpdated(imageUrl)
            }
        }, {
            if(!isViewAttached())
                return@subscribe

            // A failed image update only calls showLoader and passes nothing to handleError, so
            // handleSuccess never repeats it.
            it.printStackTrace()
            view.showLoader()
        })
        )
    }

    override fun toggleActive(studentId: Int, activeState: Int) {
        if(!isViewAttached())
            return

        view.showPlaceholder()
        // If either argument is -1, the call stops here after the placeholder is shown, with no
        // request.
        if (studentId == -1 || activeState == -1) return

        // Flips the flag between 0 and 1: an activeState of 1 sends 0, and an activeState of 0
        // sends 1.
        val newActive = 1 - activeState
        compositeDisposable.add(dataManager
            .makeStudentInactive(dataManager.authToken, studentId, newActive)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if(!isViewAttached())
                    return@subscribe

                view.showLoader()
                view.onActiveStateChanged(active = newActive)
            }, {
                if(!isViewAttached())
                    return@subscribe

                view.showLoader()
                val bundle = Bundle()
                bundle.putInt(PARAM_STUDENT_ID, studentId)
                // The original activeState is stored, so a re-run from handleSuccess flips from
                // the same starting value and sends the same newActive.
                bundle.putInt(PARAM_IS_ACTIVE, activeState)
                handleError(it as? RetrofitException, bundle, API_MAKE_ACTIVE_INACTIVE)
            })
        )
    }

    private fun buildImageParams(imageUrl: String): JsonObject {
        val param = JsonObject()
        param.addProperty("imageUrl", imageUrl)
        return param
    }

    /**
     * Only the signed-in user's stored image URL changes; updating another user's picture leaves
     * it alone.
     */
    private fun setUserImageIfCurrent(imageUrl: String, userId: Int) {
        if (userId == getUserModel().id) {
            dataManager.setUserImgUrl(imageUrl)
        }
    }


    /**
     * Runs the base handling first. Then, for a non-null bundle, it re-runs the request named by
     * tag; any other tag does nothing here.
     */
    override fun handleSuccess(responseBundle: Bundle?, tag: String?) {
        super.handleSuccess(responseBundle, tag)

        if (tag == API_DELETE_STUDENT) {
            if(null != responseBundle)
                deleteStudent(studentId = responseBundle.getInt(PARAM_USER_ID))
        } else if (tag == API_FETCH_TABS) {
            if(null != responseBundle)
                fetchTabs(userId = responseBundle.getInt(PARAM_USER_ID))
        } else if (tag == API_MAKE_ACTIVE_INACTIVE) {
            if(null != responseBundle)
                toggleActive(studentId = responseBundle.getInt(PARAM_STUDENT_ID), activeState = responseBundle.getInt(PARAM_IS_ACTIVE))
        }
    }

    override fun isLoggedIn(): Boolean {
        return dataManager.loginMode == LoginMode.MODE_LOGGED_IN.type
    }

    companion object {
        private const val PARAM_USER_ID = "PARAM_USER_ID"
        private const val PARAM_STUDENT_ID = "PARAM_STUDENT_ID"
        private const val PARAM_IS_ACTIVE = "PARAM_IS_ACTIVE"
        private const val API_DELETE_STUDENT = "API_DELETE_STUDENT"
        private const val API_FETCH_TABS = "API_FETCH_TABS"
        private const val API_MAKE_ACTIVE_INACTIVE = "API_MAKE_ACTIVE_INACTIVE"

        /**
         * Because these delete callbacks live in the companion object, the presenter is passed in
         * and they reach its view and handleError through it.
         */
        private fun onStudentDeleteSuccess(presenter: StudentProfilePresenterImpl<*>, baseResponseModel: BaseResponseModel?) {
            if(!presenter.isViewAttached())
                return

            presenter.view.showLoader()
            presenter.view.onStudentDeleted()
        }

        private fun onStudentDeleteError(presenter: StudentProfilePresenterImpl<*>, studentId: Int, throwable: Throwable?) {
            if(!presenter.isViewAttached())
                return

            presenter.view.showLoader()

            val bundle = Bundle()
            // Stored under PARAM_USER_ID, which is the key that handleSuccess reads for
            // API_DELETE_STUDENT.
            bundle.putInt(PARAM_USER_ID, studentId)
            presenter.handleError(throwable as? RetrofitException, bundle, API_DELETE_STUDENT)
        }
    }
}
