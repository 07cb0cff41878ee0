/*
 * Loads the course list one page at a time, keeping offset, limit, search text and a hasMore flag
 * across calls, and publishes loading, success or error states through LiveData. A success carries
 * a Pair of the toClear flag and the CourseListModel, so observers can tell a replacement from an
 * appended page. When a request fails, its arguments are packed into a Bundle and handed to the
 * SessionViewModel's error handling. A later handleSuccess for the same type replays loadCourses
 * with those saved arguments.
 */
package app.agora.factory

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
import co.valmera.app.data.model.liveClasses.courseList.CourseListModel
import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CourseListViewModel @Inject constructor(private val dataManager: ApiDelegate,private val compositeDisposable: CompositeDisposable,private val schedulerProvider: SchedulerProvider, private val base: SessionViewModel) : ViewModel(), BaseView {

    /**
     * This registers the view model as the SessionViewModel's listener, so base can call back into
     * this object's handleError and handleSuccess.
     */
    init {
        base.setListener(this)
    }

    var offset = 0
    /**
     * The Java setter is renamed to setLoadingState. The flag is true from the start of
     * loadCourses until either subscribe branch runs.
     */
    @set:JvmName("setLoadingState")
    var loading = false
    var searchQuery: String?=null
    var limit = 20
    var hasMore = true

    private val courseListResult = MutableLiveData<Resource<Pair<Boolean,CourseListModel>>>()
    fun getCourseListResult(): LiveData<Resource<Pair<Boolean,CourseListModel>>> = courseListResult

    /**
     * The defaults reuse the stored paging state, so a bare call fetches the next page. The
     * arguments overwrite the stored values, and toClear then resets offset to 0 even if an offset
     * was passed.
     */
    fun loadCourses(toClear: Boolean, selectedCourses: ArrayList<Int>, sortOrder: Int, limitValue: Int = limit, offsetValue:Int = offset, searchValue:String? = searchQuery){
        limit = limitValue
        offset = offsetValue
        searchQuery = searchValue
        courseListResult.postValue(Resource.loading())
        loading = true
        if(toClear){
            resetPaging()
        }
        // The selected course ids are sent as the list's text with the spaces removed, e.g. [3, 7]
        // becomes "[3,7]".
        compositeDisposable.add(dataManager.getCoursesList(dataManager.getAuthToken(), selectedCourses.toString().replace(" ","") , sortOrder, limit, offset, searchQuery)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    loading = false
                    val liveCourseList = it.getCourseListModel()?.getLiveCourseListModel()
                    if(liveCourseList != null){
                        // A short page ends paging. A full page advances the offset, e.g. limit
                        // 20, offset 40 and 20 results move offset to 60.
                        if(liveCourseList.size < limit){
                            hasMore = false
                        }else{
                            hasMore = true
                            offset+=limit
                        }
                        val courseListModel = it.getCourseListModel()
                        if(courseListModel != null){
                            courseListResult.postValue(Resource.success(Pair(toClear,courseListModel)))
                            return@subscribe
                        }
                    }
                    // This is reached when the response has no live course list or no
                    // CourseListModel.
                    courseListResult.postValue(Resource.error(null))
                }, {
                    loading = false
                    // 406 responses are not reported as errors
                    if((it as? RetrofitException)?.getCode() == 406) return@subscribe
                   courseListResult.postValue(Resource.error(RetrofitError(it as? RetrofitException)))
                   val bundle = Bundle()
                    bundle.putBoolean("PARAM_TO_CLEAR", toClear)
                    bundle.putIntegerArrayList("PARAM_SELECTED_COURSES", selectedCourses)
                    bundle.putInt("PARAM_SORT_ORDER", sortOrder)
                    bundle.putInt("PARAM_LIMIT", limit)
                    // Offset only advances in the success branch, so this is the same offset the
                    // failed request used.
                    bundle.putInt("PARAM_OFFSET", offset)
                    bundle.putString("PARAM_SEARCH", searchQuery)
                    handleError(it as? RetrofitException,bundle,"API_GET_ALL_COURSE_LIST")
                }))
    }

    override fun handleError(e: RetrofitException?, bundle: Bundle?, type: String?) {
        base.handleError(e,bundle,type)
    }

    override fun handleSuccess(bundle: Bundle?, type: String?) {
        when(type){
            "API_GET_ALL_COURSE_LIST"->{
                // A missing bundle leaves nothing to replay. The course list is asserted non-null
                // because loadCourses always puts it in the bundle.
                bundle ?: return
                loadCourses(bundle.getBoolean("PARAM_TO_CLEAR"),bundle.getIntegerArrayList("PARAM_SELECTED_COURSES")!!,
                        bundle.getInt("PARAM_SORT_ORDER"),bundle.getInt("PARAM_LIMIT"),bundle.getInt("PARAM_OFFSET"),bundle.getString("PARAM_SEARCH"))
            }
        }
    }

    fun resetPaging(){
        offset = 0
        hasMore = true
    }

    companion object
}
