/*
 * Holds the state of one scene-editing flow: the chosen element and name, the list of scenes and
 * two string-keyed maps. All of these are public vars that callers read and write directly. Every
 * BaseView method is passed straight to the shared SessionViewModel.
 */
package app.grow.videotemplates

import android.net.Uri
import android.os.Bundle
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.grow.videos.Scene
import co.valmera.app.data.model.grow.videos.SceneElement
import co.valmera.app.data.network.retrofit.RetrofitException
import javax.inject.Inject
import rebus.permissionutils.PermissionEnum

class SceneViewModel @Inject constructor(
    private val dataManager: ApiDelegate,
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    base: SessionViewModel
) : ViewModel(), BaseView {
    private val sessionViewModel = base
    var selectedElement: SceneElement? = null
    var selectedName: String? = null
    var scenes: ArrayList<Scene?>? = null
    /**
     * This class never reads or writes uriMap or stringMap after creating them empty, so callers
     * own their contents.
     */
    var uriMap = hashMapOf<String, Uri>()
    var stringMap = hashMapOf<String, String>()
    /**
     * This runs in init, so the session has this view model as its listener before any delegated
     * call is made.
     */
    init {
        sessionViewModel.setListener(this)
    }

    override fun getPermissionArrayFor(vararg permissions: String): Array<PermissionEnum> {
        return sessionViewModel.getPermissionArrayFor(*permissions)
    }

    override fun handleError(throwable: RetrofitException?, errorBundle: Bundle?, uniqueTAG: String?) {
        sessionViewModel.handleError(throwable, errorBundle, uniqueTAG)
    }

    override fun handleSuccess(responseBundle: Bundle?, uniqueTAG: String?) {
        sessionViewModel.handleSuccess(responseBundle, uniqueTAG)
    }



}
