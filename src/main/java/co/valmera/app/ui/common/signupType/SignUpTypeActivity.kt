/*
 * Books a demo appointment from a name and a mobile number, with today's date formatted by the
 * presenter as yyyy-MM-dd; on showAppointmentSuccess it shows a toast and closes. The class is
 * open and injects through the overridable inject(), which onCreate calls before attaching the
 * presenter.
 */
package co.valmera.app.ui.common.signupType

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import app.config.model.ApiUrls
import app.signup.type.SignUpTypeMvpPresenter
import app.signup.type.SignUpTypeMvpView
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import java.util.Calendar

/** Books a demo: name and mobile, today's date, sent through the presenter's bookAppointment. */
open class SignUpTypeActivity : BaseActivity(), SignUpTypeMvpView {

    @JvmField var presenter: SignUpTypeMvpPresenter<SignUpTypeMvpView>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up_type)
        inject()
        presenter!!.attachPresenter(this)
        findViewById<Button>(R.id.btn_book)!!.setOnClickListener {
            presenter!!.bookAppointment(findViewById<EditText>(R.id.et_mobile)!!.text.toString(),
                findViewById<EditText>(R.id.et_name)!!.text.toString(),
                presenter!!.formatDate(Calendar.getInstance(), "yyyy-MM-dd"))
        }
    }

    /**
     * A subclass overriding this must still fill presenter, since onCreate attaches it right after
     * this call.
     */
    open fun inject() = activityComponent.injectSignUpTypeActivity(this)

    override fun getSelectedId(): Int? = ApiUrls.orgId.toInt()

    /**
     * A fixed country code handed to the presenter; the screen has no field for it.
     */
    override fun getCountryCode(): Int = 91

    override fun showAppointmentSuccess() {
        showToast(getString(R.string.appointment_booked))
        finish()
    }

    override fun onDestroy() {
        presenter?.onDetach()
        super.onDestroy()
    }
}
