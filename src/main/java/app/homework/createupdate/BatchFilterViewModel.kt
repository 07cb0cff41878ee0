/*
 * Registers itself as the listener of the injected SessionViewModel and forwards permission
 * lookups, the tutor check and success and error callbacks to it. Attachment-name behaviour comes
 * from AttachmentViewModel through Kotlin class delegation. The view model also keeps a batch code
 * set from outside and offers a check of a date and time against the current moment.
 */
package app.homework.createupdate

import android.os.Bundle
import app.network.api.ApiDelegate
import app.ui.base.AttachmentNameHelper
import app.ui.base.AttachmentViewModel
import app.ui.base.BaseView
import app.ui.base.SessionViewModel
import androidx.lifecycle.ViewModel
import co.valmera.app.data.network.retrofit.RetrofitException
import java.util.Calendar
import javax.inject.Inject
import rebus.permissionutils.PermissionEnum

class BatchFilterViewModel @Inject constructor(val dataManager: ApiDelegate,
                                               private val base: SessionViewModel,
                                               private val attachments: AttachmentViewModel) : ViewModel(), BaseView, AttachmentNameHelper by attachments {
    init {
        base.setListener(this)
    }

    fun getDataCount() = dataManager.caretakerTutorId
    private var batchCode: String? = null
    /**
     * Returns the stored batch code, which stays null until setBatchCode has been called.
     */
    override fun getNullPlaceholder(): String? {
        return batchCode
    }

    override fun getPermissionsFor(vararg permissions: String): MutableList<PermissionEnum> {
        return base.getPermissionsFor(*permissions)
    }

    override fun isTutorUser(): Boolean {
        return base.isTutorUser()
    }

    override fun handleSuccess(data: Bundle?, action: String?) {
        base.handleSuccess(data, action)
    }

    override fun handleError(e: RetrofitException?, data: Bundle?, action: String?) {
        base.handleError(e, data, action)
    }

    fun setBatchCode(batchCode: String) {
        this.batchCode = batchCode
    }

    /**
     * Starts from the current instant, then copies year, month and day from calendar and hour and
     * minute from the arguments. Seconds and milliseconds stay those of the first getInstance, so
     * a time in the current minute compares as at or just before now. Example: at 10:15 with
     * today's date, hr 9 and min 0 give 9:00 today, which is earlier, so the result is true.
     */
    fun isBeforeNow(calendar: Calendar, hr: Int, min: Int): Boolean {
        val time = Calendar.getInstance()
        time[Calendar.YEAR] = calendar[Calendar.YEAR]
        time[Calendar.MONTH] = calendar[Calendar.MONTH]
        time[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH]
        time[Calendar.HOUR_OF_DAY] = hr
        time[Calendar.MINUTE] = min
        val now = Calendar.getInstance()
        return time.time.before(now.time)

    }

}
