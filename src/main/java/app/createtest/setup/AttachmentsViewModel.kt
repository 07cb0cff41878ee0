package app.createtest.setup

import android.os.Bundle
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.SessionViewModel
import c.r.d0
import co.valmera.app.data.network.retrofit.RetrofitException
import javax.inject.Inject
import q.a.c_2

/**
 * Forwards every BaseView call to the shared SessionViewModel and registers itself as that
 * object's listener when it is created.
 */
class AttachmentsViewModel @Inject constructor(
    val dataManager: ApiDelegate,
    private val base: SessionViewModel
): d0(), BaseView {
    init {
        base.setListener(this)
    }

    override fun getPermissionArrayFor(vararg permissions: String?): Array<c_2> {
        return base.getPermissionArrayFor(*permissions)
    }

    override fun isOnline(): Boolean {
        return base.isOnline()
    }


    override fun handleSuccess(bundle: Bundle?, tag: String?) {
        base.handleSuccess(bundle, tag)
    }


    override fun handleError(throwable: RetrofitException?, bundle: Bundle?, tag: String?) {
        base.handleError(throwable, bundle, tag)
    }
}
