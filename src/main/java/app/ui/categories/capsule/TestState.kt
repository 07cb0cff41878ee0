/*
 * Runs the edit-course save: editCourse turns the form values into a JSON body, sends it with the
 * stored auth token, and passes the server's reply to the view. The request runs on the io
 * scheduler and its result comes back on the ui scheduler. The subscription joins the shared
 * CompositeDisposable.
 */
package app.ui.categories.capsule

import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Sends the edited course to v2/course/edit; the placeholder shown before the request is replaced
 * by showLoader in both callbacks.
 */
class TestState<V : TestItem> @Inject constructor(dataManager: ApiDelegate,
                                                  schedulerProvider: SchedulerProvider,
                                                  compositeDisposable: CompositeDisposable) :
        BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), TestStore<V> {

    override fun editCourse(courseId: Int, name: String, description: String?, subCategoryIds: List<Int>) {
        view.showPlaceholder()
        compositeDisposable.add(dataManager.editCourse(dataManager.authToken, buildEditRequest(courseId, name, description, subCategoryIds))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onEditSuccess(it) }, { onEditError(it) }))
    }

    fun buildEditRequest(courseId: Int, name: String, description: String?, subCategoryIds: List<Int>) = JsonObject().apply {
        addProperty("courseId", courseId)
        addProperty("name", name)
        // A null description is sent as an empty string, so the body always carries all four keys.
        addProperty("description", description ?: "")
        add("subCategoryIds", JsonArray().apply { subCategoryIds.forEach { add(it) } })
    }

    private fun onEditSuccess(response: BaseResponseModel) {
        // The reply can arrive after the screen has detached, and in that case the callback drops
        // it.
        if (!isViewAttached()) return
        view.showLoader()
        view.onCourseUpdated(response.message)
    }

    private fun onEditError(throwable: Throwable) {
        if (!isViewAttached()) return
        view.showLoader()
        // Only a RetrofitException supplies the server's message. Any other error, or a null
        // message, falls back to the fixed text.
        view.showError((throwable as? RetrofitException)?.getErrorMessage() ?: "Some error occurred")
    }
}
