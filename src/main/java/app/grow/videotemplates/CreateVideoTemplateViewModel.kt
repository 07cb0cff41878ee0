/*
 * Holds the state of a video-template creation flow and sends the create request. Screens store
 * the chosen TemplateForm, variable maps and thumbnail URIs here through the setters and getters.
 * buildRequestBody turns a form plus the current templateVariables into a JSON body, and
 * createVideoTemplate posts that body on the io scheduler. The outcome arrives on the ui scheduler
 * and is published through createResult as loading, success, exception or error. User and error
 * handling are forwarded to the injected SessionViewModel, which receives this object through
 * setListener at construction.
 */
package app.grow.videotemplates

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.RetrofitError
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.grow.videos.CreateVideoTemplateResponseModel
import co.valmera.app.data.model.grow.videos.TemplateForm
import co.valmera.app.data.network.retrofit.RetrofitException
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CreateVideoTemplateViewModel @Inject constructor(
    private val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: SessionViewModel
) : ViewModel(), BaseView {

    companion object {}

    init {
        // Runs at construction, so base has this instance as its listener before any request is
        // made.
        base.setListener(this)
    }

    private val createResult = MutableLiveData<Resource<CreateVideoTemplateResponseModel>>()

    private var templateForm: TemplateForm? = null
    /**
     * Getters hand out these same map objects, so a caller editing a returned map changes this
     * state directly; the setters replace the reference rather than copying.
     */
    private var templateVariables = HashMap<String, String>()
    private var themeVariables = HashMap<String, String>()
    private var secondaryVariables = HashMap<String, String>()
    /**
     * Null until setThumbnailUris is called, unlike the variable maps, which start empty.
     */
    private var thumbnailUris: HashMap<String, Uri>? = null

    private fun onCreateSuccess(response: CreateVideoTemplateResponseModel) {
        // Success needs both a non-null data field and a status equal to the exact string success;
        // anything else is published as an exception with a fixed message.
        if (response.data != null && response.status == "success") {
            createResult.value = Resource.success(response)
        } else {
            createResult.value = Resource.exception(Exception("Error Occurred"))
        }
    }

    private fun onCreateError(throwable: Throwable) {
        // A failure that is not a RetrofitException casts to null, so RetrofitError and
        // handleError then receive null.
        val error = throwable as? RetrofitException
        createResult.value = Resource.error(RetrofitError(error))
        handleError(error, null, "API_CREATE_VIDEO_TEMPLATE")
    }

    fun getDataManager(): ApiDelegate = dataManager

    fun toJsonObject(args: HashMap<String, String>): JsonObject {
        val jsonObject = JsonObject()
        // Each entry becomes a string property; an empty map gives an empty JSON object.
        args.entries.forEach { (key, value) -> jsonObject.addProperty(key, value) }
        return jsonObject
    }

    fun createVideoTemplate(jsonObject: JsonObject) {
        // Loading is published before subscribing so observers see it ahead of any result.
        createResult.value = Resource.loading()
        compositeDisposable.add(
            dataManager.createVideoTemplate(dataManager.getAuthToken(), jsonObject)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onCreateSuccess(it) }, { onCreateError(it) })
        )
    }

    fun getBase(): SessionViewModel = base

    /**
     * Reads the current templateVariables, so setTemplateVariables must run first; theme and
     * secondary variables and thumbnail URIs are not put in the body. Example: a map holding title
     * to Hello becomes a nested templateVariables object with one title property.
     */
    fun buildRequestBody(templateForm: TemplateForm): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("themeId", templateForm.themeId)
        jsonObject.addProperty("teamId", templateForm.teamId)
        jsonObject.addProperty("templateId", templateForm.templateId)
        jsonObject.addProperty("title", templateForm.title)
        jsonObject.addProperty("thumbnailUrl", templateForm.thumbnailUrl)
        jsonObject.add("templateVariables", toJsonObject(getTemplateVariables()))
        return jsonObject
    }

    fun getCreateResult(): LiveData<Resource<CreateVideoTemplateResponseModel>> = createResult
    fun getTemplateVariables() = templateVariables
    fun getTemplateForm() = templateForm
    fun getSecondaryVariables() = secondaryVariables
    fun getThumbnailUris() = thumbnailUris
    fun getThemeVariables() = themeVariables

    fun setTemplateVariables(args: HashMap<String, String>) {
        templateVariables = args
    }

    fun setTemplateForm(args: TemplateForm?) {
        templateForm = args
    }

    fun setThumbnailUris(thumbnailUris: HashMap<String, Uri>?) {
        this.thumbnailUris = thumbnailUris
    }

    /**
     * These overrides pass straight through to base.
     */
    override fun getUserModel(): UserBaseModel = base.getUserModel()

    override fun isTutorUser() = base.isTutorUser()

    override fun handleSuccess(bundle: Bundle?, screen: String?) {
        base.handleSuccess(bundle, screen)
    }

    override fun handleError(error: RetrofitException?, bundle: Bundle?, screen: String?) {
        base.handleError(error, bundle, screen)
    }
}
