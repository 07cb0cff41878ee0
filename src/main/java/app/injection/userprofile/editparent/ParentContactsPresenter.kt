/*
 * Sends add-parent and edit-profile requests for the parent-contact screen and reports the outcome
 * to the view. Each public call shows the placeholder and builds a JSON body. It runs the request
 * on the io scheduler, delivers the result on the ui scheduler and tracks it in the shared
 * CompositeDisposable. Success shows the server message and closes the screen, while failure goes
 * to handleError under an API tag. For an add, the failed arguments travel in a Bundle, so
 * handleSuccess can replay the same add when the base presenter reports that tag.
 */
package app.injection.userprofile.editparent

import android.os.Bundle
import app.inject.payactivity.isNotEmpty
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ParentContactsPresenter<V : ParentContactsMvpView> @Inject constructor(
    dataManagerDelegate: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManagerDelegate, schedulerProvider, compositeDisposable), ParentContactsMvpPresenter<V> {


    /**
     * The raw name, mobile and email are kept for the retry bundle, and only the request body gets
     * the cleaned values.
     */
    override fun addParentContacts(name: String, mobile: String, email: String, parentId: Int) {

        view.showPlaceholder()
        compositeDisposable.add(
            dataManager.addStudentParents(
                dataManager.getAuthToken(),
                buildAddContactRequest(name, mobile, email),
                parentId
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onAddContactsSuccess(it) },
                    { onAddContactsError(name, mobile, email, parentId, it) }
                )
        )
    }

    override fun editProfile(name: String, mobile: String, email:String, parentId: Int, itemId: Int) {
        view.showPlaceholder()
        compositeDisposable.add(
            dataManager.updateTutorProfile(
                dataManager.getAuthToken(),
                buildEditProfileRequest(name, mobile,email, parentId, itemId)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onEditProfileSuccess(it) },
                    { onEditProfileError(name, parentId, itemId, it) }
                )
        )
    }

    private fun onAddContactsSuccess(baseResponseModel: BaseResponseModel?) {
        // The result can arrive after the view has gone, and each callback stops here in that
        // case.
        if (!isViewAttached) return

        view.showLoader()
        view.showSnackbar(baseResponseModel?.message)
        view.closeScreen()
    }

    private fun onAddContactsError(name: String, mobile: String, email: String, parentId: Int, error: Throwable) {
        if (!isViewAttached) return

        // These keys mirror the ones read back in handleSuccess, and parentId is stored under
        // PARAM_STUDENT_ID.
        val bundle = Bundle()
        bundle.putString(PARAM_NAME, name)
        bundle.putString(PARAM_MOBILE, mobile)
        bundle.putString(PARAM_EMAIL, email)
        bundle.putInt(PARAM_STUDENT_ID, parentId)
        handleError(error as? RetrofitException, bundle, API_ADD_PARENT_CONTACTS)
        view.showLoader()
    }

    private fun onEditProfileSuccess(baseResponseModel: BaseResponseModel?) {
        if (!isViewAttached) return

        view.showLoader()
        view.showSnackbar(baseResponseModel?.message)
        view.closeScreen()
    }

    private fun onEditProfileError(name: String, parentId: Int, itemId: Int, error: Throwable) {
        if (!isViewAttached) return

        view.showLoader()
        val args = Bundle()
        args.putString(PARAM_NAME, name)
        args.putInt(PARAM_USER_ID, parentId)
        args.putInt(PARAM_USER_TYPE, itemId)
        handleError(error as? RetrofitException, null, API_EDIT_PROFILE)
    }

    private fun buildEditProfileRequest(name: String, mobile: String, email:String, parentId: Int, itemId: Int): JsonObject {
        val params = JsonObject()
        params.addProperty("name", name)
        // The mobile field is left out of the body when isNotEmpty fails, while email is always
        // sent.
        if (mobile.isNotEmpty()) {
            // Without the organization's countryISO (its details not saved yet) the number goes as typed.
            params.addProperty("mobile", "${getSelectedOrganization()?.countryISO?.trim() ?: ""}$mobile")
        }
        params.addProperty("userId", parentId)
        params.addProperty("type", itemId)

        params.addProperty("email", email)
        return params
    }

    private fun buildAddContactRequest(name: String, mobile: String, email: String): JsonObject {
        val params = JsonObject()

        // This drops every character outside ASCII letters, digits and space, then trims, so "
        // Ann-Marie O'Neil " becomes "AnnMarie ONeil".
        var nameModifies: String = name.replace("[^a-zA-Z0-9 ]".toRegex(), "")
        nameModifies = nameModifies.trim { it <= ' ' }
        params.addProperty("name", nameModifies)
        // Only digits are kept, so "+1 (555) 010-0199" is sent as "15550100199".
        params.addProperty("mobile", mobile.replace("[^0-9]".toRegex(), "").trim())
        // A literal "null" string counts as no email, so the field is omitted rather than sent.
        if (email.isNotEmpty() && email != "null") {
            params.addProperty("email", email)
        }
        // Gson adds a null countryCode from the view as a JSON null.
        params.addProperty(PARAM_COUNTRY_CODE, view.countryCode)

        return params

    }

    /**
     * Only the add tag is replayed here, and other tags get just the base handling.
     */
    override fun handleSuccess(bundle: Bundle?, apiTag: String?) {
        super.handleSuccess(bundle, apiTag)
        if(apiTag == API_ADD_PARENT_CONTACTS) {

            val name = bundle?.getString(PARAM_NAME)
            val mobile = bundle?.getString(PARAM_MOBILE)
            val parentId = bundle?.getInt(PARAM_STUDENT_ID)
            val email =  bundle?.getString(PARAM_EMAIL)

            // Bundle.getInt yields 0 for a missing key, so parentId is null only when the bundle
            // itself is null.
            if(name == null || mobile == null || parentId == null || email == null) return
            addParentContacts(name, mobile, email, parentId)
        }
    }

    companion object {
        private const val PARAM_NAME = "param_name"
        private const val PARAM_MOBILE = "param_mobile"
        private const val PARAM_STUDENT_ID = "param_student_id"
        private const val PARAM_EMAIL = "param_email"
        private const val PARAM_USER_ID = "param_user_id"
        private const val PARAM_USER_TYPE = "param_user_type"
        private const val PARAM_COUNTRY_CODE = "countryCode"
        private const val API_ADD_PARENT_CONTACTS = "Add_Parent_Contacts_API"
        private const val API_EDIT_PROFILE = "Edit_Profile_API"
    }
}
