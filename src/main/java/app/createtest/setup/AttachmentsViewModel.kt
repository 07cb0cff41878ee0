/*
 * Makes a ViewModel usable as a BaseView by passing each of its calls straight to the injected
 * SessionViewModel: the permission lookup, the tutor check, and success and error handling.
 */
package app.createtest.setup

import android.os.Bundle
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.SessionViewModel
import androidx.lifecycle.ViewModel
import co.valmera.app.data.network.retrofit.RetrofitException
import javax.inject.Inject
import rebus.permissionutils.PermissionEnum

class AttachmentsViewModel @Inject constructor(
    val dataManager: ApiDelegate,
    private val base: SessionViewModel
): ViewModel(), BaseView {
    init {
        // Registers this object as the session model's listener as soon as it is built.
        base.setListener(this)
    }

    override fun getPermissionArrayFor(vararg permissions: String): Array<PermissionEnum> {
        return base.getPermissionArrayFor(*permissions)
    }

    override fun isTutorUser(): Boolean {
        return base.isTutorUser()
    }


    override fun handleSuccess(bundle: Bundle?, tag: String?) {
        base.handleSuccess(bundle, tag)
    }


    override fun handleError(throwable: RetrofitException?, bundle: Bundle?, tag: String?) {
        base.handleError(throwable, bundle, tag)
    }
}
