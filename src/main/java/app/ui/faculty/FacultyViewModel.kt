/*
 * Loads, adds and updates a course's faculty through ApiDelegate, and publishes each request's
 * state as Resource values on three LiveData streams. In init it registers itself as the
 * SessionViewModel's listener, and it reuses that host's disposable bag and schedulers.
 * handleError forwards to the host, which may call handleSuccess back to repeat a failed page
 * fetch. Paging state (offset, hasMore, loading and the search query) persists between calls. A
 * fresh fetch starts again at offset 0, and later calls continue from the stored offset.
 */
package app.ui.faculty

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.inject.payactivity.isValidMobile
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.RetrofitError
import app.ui.base.SessionViewModel
import co.valmera.app.data.model.contact.ContactModel
import co.valmera.app.data.model.videostore.overview.faculty.AllFacultiesModel
import co.valmera.app.data.model.videostore.overview.faculty.FacultyAddedResponseModel
import co.valmera.app.data.model.videostore.overview.faculty.UpdateFacultyModel
import co.valmera.app.data.network.retrofit.RetrofitException
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import javax.inject.Inject

class FacultyViewModel @Inject
constructor(base: SessionViewModel, private val dataManager: ApiDelegate) : ViewModel() , BaseView {

    // host is declared before the init block, so it is already assigned when setListener runs.
    private val host:SessionViewModel = base
    init {
        host.setListener(this)
    }

    // Each page request asks for 20 items, and the offset advances by 20 only when a full page
    // comes back.
    private val pageSize: Int = 20
    private var pageOffset: Int = 0
    private var hasMore: Boolean = true
    private var loading: Boolean = false
    private var searchQuery : String? = null

    // The Boolean in the Pair is the isFresh flag of the fetch that produced the page, so the
    // observer can tell a reset fetch from a continuation.
    private val facultiesLiveData: MutableLiveData<Resource<Pair<Boolean, AllFacultiesModel>>> = MutableLiveData()
    private val facultyAddLiveData: MutableLiveData<Resource<FacultyAddedResponseModel>> = MutableLiveData()
    private val updateMessageLiveData: MutableLiveData<Resource<String>> = MutableLiveData()

    internal val isLoading: Boolean
        get() {
            return loading
        }

    internal val hasMoreData: Boolean
        get() {
            return hasMore
        }

    internal fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    // Overrides the BaseView setter and is also called by fetchFaculties around each request.
    override fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    // Sets the offset back to 0 and assumes more data until a short page proves otherwise.
    internal fun resetPagination() {
        this.pageOffset = 0
        setHasMore(true)
    }

    fun setSearchQuery(searchQuery: String?) {
        this.searchQuery = searchQuery
    }

    internal fun getFacultiesLiveData(): LiveData<Resource<Pair<Boolean, AllFacultiesModel>>> {
        return facultiesLiveData
    }

    internal fun getFacultyAddLiveData(): LiveData<Resource<FacultyAddedResponseModel>> {
        return facultyAddLiveData
    }

    internal fun getUpdateMessageLiveData(): LiveData<Resource<String>> {
        return updateMessageLiveData
    }

    // Posts loading and then success or error. A 406 error posts nothing further and skips
    // handleError, so observers keep the loading state.
    internal fun addFaculties(courseId: Int, contacts: ArrayList<ContactModel>) {
        facultyAddLiveData.setValue(Resource.loading())
        host.compositeDisposable.add(dataManager.addCourseCoowner(dataManager.authToken, courseId, buildTutorContactsJson(contacts))
                .subscribeOn(host.schedulerProvider.io())
                .observeOn(host.schedulerProvider.ui())
                .subscribe({
                    facultyAddLiveData.setValue(Resource.success(it))
                }, {
                    val retrofitException = it as? RetrofitException
                    if (retrofitException?.code != 406) {
                        facultyAddLiveData.setValue(Resource.error(RetrofitError(retrofitException)))
                        // Passing no bundle or tag means the host has nothing to replay for this
                        // call.
                        handleError(retrofitException, null, null)
                    }
                }))
    }

    internal fun fetchFaculties(isFresh: Boolean, courseId: Int) {
        facultiesLiveData.setValue(Resource.loading())
        setLoading(true)
        // The reset must happen before the request is built so that a fresh fetch sends offset 0.
        if (isFresh) resetPagination()
        host.compositeDisposable.add(dataManager.getCourseCoowners(dataManager.authToken, courseId, pageSize, pageOffset, searchQuery)
                .subscribeOn(host.schedulerProvider.io())
                .observeOn(host.schedulerProvider.ui())
                .subscribe({
                    // If the response has no allFacultiesModel, nothing is posted, but loading is
                    // still cleared below.
                    it.allFacultiesModel?.let { allFacultiesModel ->
                        allFacultiesModel.facultiesModel?.facultiesInfoList?.let { data ->
                            if (data.size < pageSize) {
                                setHasMore(false)
                            } else {
                                setHasMore(true)
                                pageOffset += pageSize
                            }
                        }
                        facultiesLiveData.setValue(Resource.success(Pair(isFresh, allFacultiesModel)))
                    }
                    setLoading(false)
                }, {
                    setLoading(false)
                    val retrofitException = it as? RetrofitException
                    if (retrofitException?.code != 406) {
                        facultiesLiveData.setValue(Resource.error(RetrofitError(retrofitException)))
                        // Saves isFresh and courseId so that handleSuccess can repeat this exact
                        // fetch under the API_GET_ALL_FACULTIES tag.
                        val bundle = Bundle().apply {
                            putBoolean(PARAM_TO_CLEAR, isFresh)
                            putInt(PARAM_COURSE_ID, courseId)
                        }
                        handleError(retrofitException, bundle, API_GET_ALL_FACULTIES)
                    }
                }))
    }

    // Builds {"tutorContacts":[{"name":..,"mobile":..}, ...]}. Names keep only letters, digits and
    // spaces and are then trimmed, so " Ann-Marie " becomes "AnnMarie". Mobiles keep only digits,
    // so "+1 (555) 010" becomes "1555010".
    fun buildTutorContactsJson(contacts: ArrayList<ContactModel>): JsonObject {
        return JsonObject().apply {
            val jarrayParams = JsonArray()
            contacts.forEach {
                val objParams = JsonObject().apply {
                    var name = ""
                    it.name?.let {
                        if (it.isNotEmpty()) {
                            name = Regex("[^a-zA-Z0-9 ]").replace(it, "")
                            name = name.trim()
                        }
                    }
                    addProperty("name", name)
                    var mobile = ""
                    it.mobile?.let {
                        if (it.isNotEmpty()) {
                            mobile = Regex("[^0-9]").replace(it, "")
                            mobile = mobile.trim()
                        }
                    }
                    // Contacts without a valid mobile number are left out of the request
                    if (isValidMobile(mobile)) {
                        addProperty("mobile", mobile)
                        // Inside this apply block, this is the contact object being built, so its
                        // name is already set when it joins the array.
                        jarrayParams.add(this)
                    }
                }
            }
            // If no contact passes the mobile check, an empty array is sent.
            add("tutorContacts", jarrayParams)
        }
    }


    // Turns each UpdateFacultyModel into {"id":..,"active":..} under "userIds" and logs the
    // finished body.
    fun buildUpdateFacultyJson(facultyList: ArrayList<UpdateFacultyModel>): JsonObject {
        return JsonObject().apply {
            val jarrayParams = JsonArray()
            facultyList.forEach {
                val objParams = JsonObject().apply {
                    addProperty("id", it.id)
                    addProperty("active", it.active)
                }
                jarrayParams.add(objParams)
            }
            add("userIds", jarrayParams)
        }.also {
            Log.d("StoreFacultyTAG", "getUpdateUseJson: $it")
        }
    }


    // Unlike the other calls, every error here, including a 406, posts an error Resource and
    // reaches handleError. No bundle is passed, so there is no replay.
    fun updateFaculties(courseId: Int, updateFacultyList: ArrayList<UpdateFacultyModel>) {
        updateMessageLiveData.setValue(Resource.loading())
        host.compositeDisposable.add(dataManager.updateCourseCoowner(dataManager.authToken, courseId, buildUpdateFacultyJson(updateFacultyList))
                .subscribeOn(host.schedulerProvider.io())
                .observeOn(host.schedulerProvider.ui())
                .subscribe({
                    updateMessageLiveData.setValue(Resource.success(it.message))
                }, {
                    val retrofitException = it as? RetrofitException
                    updateMessageLiveData.setValue(Resource.error(RetrofitError(retrofitException)))
                    handleError(retrofitException, null, null)
                }))
    }

    // Only the faculty page fetch is replayed. Its isFresh flag is restored, so a retried fresh
    // fetch resets pagination again.
    override fun handleSuccess(bundle: Bundle?, tag: String?) {
        bundle?.let {
            when (tag) {
                API_GET_ALL_FACULTIES -> {
                    val isFresh = it.getBoolean(PARAM_TO_CLEAR)
                    val courseId = it.getInt(PARAM_COURSE_ID)
                    fetchFaculties(isFresh, courseId)
                }
            }
        }
    }

    // Delegates to the host SessionViewModel, which decides how to react and whether to call
    // handleSuccess back.
    override fun handleError(exception: RetrofitException?, bundle: Bundle?, tag: String?) {
        host.handleError(exception, bundle, tag)
    }

    companion object {
        private const val API_GET_ALL_FACULTIES = "API_GET_ALL_FACULTIES"
        private const val PARAM_TO_CLEAR = "PARAM_TO_CLEAR"
        private const val PARAM_COURSE_ID = "PARAM_COURSE_ID"
    }
}
