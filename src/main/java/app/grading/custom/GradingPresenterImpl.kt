/*
 * Presents grade settings. loadGrades and updateGrades each show a placeholder, run a call on the
 * IO scheduler, deliver the result on the UI scheduler and register it with the shared
 * CompositeDisposable. Failures other than HTTP 406 go to the inherited handleError, tagged with
 * an operation key. handleSuccess switches on those same keys to re-run the matching call,
 * rebuilding the update body from a string kept in the error Bundle.
 */
package app.grading.custom

import android.os.Bundle
import app.network.api.ApiDelegate
import app.inject.payactivity.isNotEmpty
import app.util.SchedulerProvider
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import javax.inject.Inject

class GradingPresenterImpl<V : GradingView>  @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: io.reactivex.disposables.CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    GradingPresenter<V> {

    override fun loadGrades() {
        view.showPlaceholder()
        compositeDisposable.add(
            dataManager.getGradeStats(dataManager.authToken)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ baseData ->
                    if (!isViewAttached) {
                        // A result that arrives after the view detaches is dropped, so no view
                        // method is called on a detached view.
                        return@subscribe
                    }
                    view.showLoader()
                    // showLoader has already run, so a response with null grades ends the request
                    // without calling showGrades.
                    baseData.grades?.also { view.showGrades(it) }
                },
                    { throwable ->
                        if (!isViewAttached) return@subscribe
                        view.showLoader()
                        // A throwable that is not a RetrofitException casts to null, and null !=
                        // 406 is true, so it still reaches handleError, with a null error.
                        val error = throwable as? RetrofitException
                        // 406 responses are not passed on to the error handler
                        if (error?.getCode() != 406) {
                            val bundle = Bundle()
                            handleError(error, bundle, API_GET_GRADES)
                        }
                    }
                )
        )
    }

    override fun updateGrades(request: JsonObject?) {
        view.showPlaceholder()
        compositeDisposable.add(
            dataManager.updateGradeStats(dataManager.authToken, request)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    view.showLoader()
                    view.onGradesUpdated()
                },
                    { throwable ->
                        if (!isViewAttached) return@subscribe
                        view.showLoader()
                        val error = throwable as? RetrofitException
                        if (error?.getCode() != 406) {
                            val bundle = Bundle()
                            // The body is stored in string form so that handleSuccess can parse it
                            // back and send the same update again.
                            bundle.putString(PARAM_JSON_OBJ, request.toString())
                            handleError(error, bundle, API_UPDATE_GRADES)
                        }
                    }
                )
        )
    }

    override fun handleSuccess(bundle: Bundle?, additionalInfo: String?) {
        when (additionalInfo) {
            API_UPDATE_GRADES -> {
                // The stored string is parsed before the emptiness check, and the update is
                // re-sent only when that string passes isNotEmpty.
                val requestJson = JsonParser().parse(bundle?.getString(PARAM_JSON_OBJ, ""))
                if (bundle?.getString(PARAM_JSON_OBJ, "").isNotEmpty())
                    updateGrades(requestJson as JsonObject?)
            }

            API_GET_GRADES -> {
                loadGrades()
            }

        }
    }

    /**
     * These keys are shared by the error paths and handleSuccess, so renaming one side breaks the
     * re-run.
     */
    companion object {
        private const val PARAM_JSON_OBJ = "PARAM_JSON_OBJ"
        private const val API_GET_GRADES = "API_GET_GRADES"
        private const val API_UPDATE_GRADES = "API_UPDATE_GRADES"
    }
}
