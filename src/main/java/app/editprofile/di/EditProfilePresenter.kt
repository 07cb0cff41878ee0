/*
 * Saves edited profile fields and reports back to the view. updateUserDetails shows the
 * placeholder, builds the JSON body and adds the request to the presenter's CompositeDisposable.
 * Success goes to onDetailsUpdated and failure to onDetailsError, and both stop if the view has
 * detached or otherwise call showLoader first.
 */
package app.editprofile.di

import android.os.Bundle
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.studentprofile.info.InfoItemModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Sends a section's fields as {key: value} (fields without a key are left out) to the user
 * details update, on io, with the result on ui.
 */
class EditProfilePresenter<V : InfoFieldListener> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), EditProfilePresenterContract<V> {

    override fun updateUserDetails(userId: Int, subSections: ArrayList<InfoItemModel>) {
        view.showPlaceholder()
        val params = JsonObject()
        // Each keyed item adds one property, so for ("city", "Oslo") and (null, "x") the body is
        // {"city": "Oslo"}; a repeated key keeps the later value.
        for (subSection in subSections) subSection.key?.let { params.addProperty(it, subSection.value) }
        compositeDisposable.add(
            dataManager.updateUserDetails(dataManager.getAuthToken(), userId, params)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onDetailsUpdated(it) },
                    { onDetailsError(it) }
                )
        )
    }

    private fun onDetailsUpdated(baseResponseModel: BaseResponseModel?) {
        if (!isViewAttached) return
        view.showLoader()
        // The response or its message may be null, and the snackbar gets that null as is.
        view.showSnackbar(baseResponseModel?.message)
        view.onDetailsUpdated()
    }

    private fun onDetailsError(error: Throwable) {
        if (!isViewAttached) return
        view.showLoader()
        // Failures that are not a RetrofitException reach handleError as null, with an empty
        // Bundle and this call's tag.
        handleError(error as? RetrofitException, Bundle(), API_UPDATE_USER_DETAILS)
    }

    companion object {
        private const val API_UPDATE_USER_DETAILS = "Update_User_Details_API"
    }
}
