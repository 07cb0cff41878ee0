/*
 * Loads a template form and deletes a marketing video through ApiDelegate. Each request runs on
 * the io scheduler, and its result is handled on the ui scheduler. Each request first posts a
 * loading Resource to its LiveData, then a success, exception or error Resource, and screens
 * observe these through the read-only getters. Subscriptions are kept in compositeDisposable. The
 * BaseView methods forward to the shared SessionViewModel, and the video count helpers read and
 * raise a per-id progress value held by dataManager.
 */
package app.grow.videotemplates

import android.os.Bundle
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.RetrofitError
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.grow.videos.GrowVideoTemplateFormModel
import co.valmera.app.data.model.grow.videos.MyVideoTemplateModel
import co.valmera.app.data.model.grow.videos.VideoTemplate
import co.valmera.app.data.network.retrofit.RetrofitException
import javax.inject.Inject
import rebus.permissionutils.PermissionEnum

class VideoTemplateViewModel @Inject constructor(
    val dataManager: ApiDelegate,
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    base: SessionViewModel
) : ViewModel(), BaseView {
    val sessionViewModel = base
    /**
     * The mutable holders stay private, and screens get them as LiveData through the getters
     * below.
     */
    private val formLiveData = MutableLiveData<Resource<GrowVideoTemplateFormModel>>()
    private val statusLiveData = MutableLiveData<Resource<BaseResponseModel>>()
    var selectedTemplate: VideoTemplate? = null
    var selectedVideo: MyVideoTemplateModel? = null

    init {
        sessionViewModel.setListener(this)
    }

    fun getFormLiveData(): LiveData<Resource<GrowVideoTemplateFormModel>> = formLiveData

    fun getStatusLiveData(): LiveData<Resource<BaseResponseModel>> = statusLiveData

    override fun getPermissionArrayFor(vararg permissions: String): Array<PermissionEnum> {
        return sessionViewModel.getPermissionArrayFor(*permissions)
    }

    override fun handleError(
        throwable: RetrofitException?,
        errorBundle: Bundle?,
        uniqueTAG: String?
    ) {
        sessionViewModel.handleError(throwable, errorBundle, uniqueTAG)
    }

    override fun isTutorUser(): Boolean {
        return sessionViewModel.isTutorUser()
    }

    override fun handleSuccess(responseBundle: Bundle?, uniqueTAG: String?) {
        sessionViewModel.handleSuccess(responseBundle, uniqueTAG)
    }


    fun loadTemplateForm(id: String, type: String?, mediaType: String?) {
        // LiveData.setValue must run on the main thread, both here for the caller and in the
        // callbacks that follow observeOn(ui).
        formLiveData.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.getMarketingTemplate(dataManager.getAuthToken(), id, type, mediaType).subscribeOn(schedulerProvider.io()).observeOn(
                schedulerProvider.ui()
            ).subscribe(
                { model: GrowVideoTemplateFormModel? ->
                    if (model == null || model.status != "success") {
                        // A null model, or any status other than "success", becomes an exception
                        // Resource with a fixed message rather than an error Resource.
                        formLiveData.setValue(Resource.exception(Exception("Error Occurred")))
                    } else {
                        formLiveData.setValue(Resource.success(model))
                    }
                },
                { throwable: Throwable? ->
                    val bundle = Bundle()
                    // A failure that is not a RetrofitException casts to null, and that null is
                    // passed on to both RetrofitError and handleError.
                    val error = throwable as? RetrofitException
                    formLiveData.setValue(Resource.error(RetrofitError(error)))
                    // Here the error Resource is posted before handleError is called, while
                    // deleteVideoTemplate calls the two in the opposite order.
                    handleError(error, bundle, "API_GET_EDIT_TEMPLATE_FORM")
                }
            )
        )
    }

    fun deleteVideoTemplate(selectedId: String) {
        statusLiveData.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.deleteMarketingVideo(dataManager.getAuthToken(), selectedId).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                .subscribe(
                    { model: BaseResponseModel ->
                        if (model.status == "success") {
                            statusLiveData.setValue(Resource.success(model))
                        } else {
                            // A non-success status yields an exception Resource with no message.
                            statusLiveData.setValue(Resource.exception(Exception()))
                        }
                    },
                    { throwable: Throwable? ->
                        val error = throwable as? RetrofitException
                        handleError(error, null, "API_DELETE_VIDEO_TEMPLATE")
                        statusLiveData.setValue(Resource.error(RetrofitError(error)))
                    }
                )
        )
    }

    fun incrementVideoCount(id: String) {
        // Reads the stored progress and writes it back one higher, so 3 becomes 4.
        dataManager.seekVideo(id, dataManager.getVideoProgress(id) + 1)
    }


    /**
     * Returns the same stored value that incrementVideoCount raises.
     */
    fun getVideoCount(id: String) = dataManager.getVideoProgress(id)

}
