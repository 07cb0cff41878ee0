/*
 * A bottom sheet takes a phone number and posts it as a callback request through the injected api
 * delegate. Injection happens in onViewCreated before the button's listener is set, so the
 * lateinit delegate is ready by the first click. Each request is kept in a composite disposable,
 * which is cleared when the view goes. The status text shows the input error, the sent message or
 * the failure message.
 */
package co.valmera.app.ui.tutor.upgradepro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.network.api.ApiDelegate
import app.ui.base.BaseBottomSheetFragment
import co.valmera.app.R
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Tells a tutor on the free plan that the feature is for pro tutors, and asks for a call back to upgrade
 * (the phone number given is posted as a callback request).
 */
class UpgradeProTutorFragment : BaseBottomSheetFragment() {

    /**
     * Set by injectUpgradeProTutorFragment; reading it before that throws.
     */
    lateinit var apiDelegate: ApiDelegate
    private val disposables = CompositeDisposable()

    companion object {
        const val TAG = "UpgradeProTutorFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_upgrade_pro_tutor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityComponent.injectUpgradeProTutorFragment(this)
        val phone = view.findViewById<EditText>(R.id.et_phone)!!
        val status = view.findViewById<TextView>(R.id.tv_status)!!
        view.findViewById<Button>(R.id.btn_upgrade)!!.setOnClickListener {
            // A blank or whitespace-only entry is refused without a request. A valid entry is
            // trimmed, so " 12345 " is posted as "12345".
            if (phone.text.isBlank()) {
                status.setText(R.string.enter_phone_number)
                return@setOnClickListener
            }
            val body = JsonObject()
            body.addProperty("phoneNo", phone.text.toString().trim())
            disposables.add(apiDelegate.postCallbackRequest(apiDelegate.getAuthToken(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ status.setText(R.string.upgrade_request_sent) }, { status.setText(R.string.something_went_wrong) }))
        }
    }

    override fun onDestroyView() {
        // Clearing drops pending replies, so neither callback writes to the status text of a
        // destroyed view.
        disposables.clear()
        super.onDestroyView()
    }
}
