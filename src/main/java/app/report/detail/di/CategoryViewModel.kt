/*
 * Loads a list of categories for a screen and sends the user's selection back to the server,
 * reporting each request through its own LiveData stream. fetchCategories asks getCategoryData for
 * the category data, using the auth token and the deeplink's paramOne, then stores charLimit and
 * emits the list. submitCategory builds a JSON body with buildSubmitParams and sends it with
 * putUrl to the deeplink's paramTwo, then emits the server's message. Both requests run on the io
 * scheduler and deliver on the ui scheduler, and both are added to the shared CompositeDisposable.
 * On failure each emits an error Resource and passes the failure to handleError, which forwards it
 * to the injected SessionViewModel.
 */
package app.report.detail.di

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.inject.payactivity.isGreaterThan
import app.inject.payactivity.isNotEmpty
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.RetrofitError
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.wellenia.courseIn.CategoryItem
import co.valmera.app.data.model.wellenia.courseIn.SubCategoryModel
import co.valmera.app.data.network.retrofit.RetrofitException

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class CategoryViewModel @Inject constructor(
    private val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: SessionViewModel
) : ViewModel(), BaseView {

    private val _categoryLiveData = MutableLiveData<Resource<ArrayList<CategoryItem>>>()
    private val _messageLiveData = MutableLiveData<Resource<String>>()

    /**
     * Stays -1 until a fetch succeeds with non-null data; only this class can write it.
     */
    var charLimit = -1
        private set

    val categoryLiveData: LiveData<Resource<ArrayList<CategoryItem>>>
        get() = _categoryLiveData

    val messageLiveData: LiveData<Resource<String>>
        get() = _messageLiveData


    fun submitCategory(deeplinkModel: DeeplinkModel?, categoryId: Int?, subCategoryList: ArrayList<CategoryItem>?) {
        // setValue is synchronous and must run on the main thread, so callers must call
        // submitCategory from the UI thread; observers see loading before the request starts.
        _messageLiveData.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.putUrl(
                dataManager.getAuthToken(),
                deeplinkModel?.paramTwo,
                buildSubmitParams(deeplinkModel, categoryId, subCategoryList)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    _messageLiveData.setValue(Resource.success(it.message))
                }, {
                    // A failure that is not a RetrofitException gives e as null, and the error
                    // Resource wraps a RetrofitError built from that null.
                    val e = it as? RetrofitException
                    _messageLiveData.setValue(Resource.error(RetrofitError(e)))
                    handleError(e, null)
                })
        )
    }

    /**
     * Example: categoryId 5, no paramThree, one item with id 9, parentId 5 and isSelected true
     * gives {"categoryId":5,"subCategoryList":[{"id":9,"parentId":5,"isSelected":true}]}; a null
     * categoryId is written as JSON null.
     */
    fun buildSubmitParams(deeplinkModel: DeeplinkModel?, categoryId: Int?, subCategoryList: ArrayList<CategoryItem>?): JsonObject {
        val reqParams = JsonObject()
        reqParams.addProperty("categoryId", categoryId)

        // paramThree holds a JSON string that is parsed into SubCategoryModel; this runs while
        // submitCategory evaluates its arguments, so a parse exception is thrown from that call
        // rather than reaching the subscribe error callback.
        deeplinkModel?.paramThree?.let { param ->
            Gson().fromJson(param, SubCategoryModel::class.java).let { subCategoryModel ->
                reqParams.addProperty("addCategory", subCategoryModel.addCategory)
                reqParams.addProperty("addSubCategory", subCategoryModel.addSubCategory)
                // The key is left out entirely unless isNotEmpty holds.
                if(subCategoryModel.editScreenName.isNotEmpty())
                    reqParams.addProperty("editScreenName", subCategoryModel.editScreenName)
            }
        }

        val categoryParamArray = JsonArray()
        subCategoryList?.forEach {
            val subCategoryParams = JsonObject()
            subCategoryParams.addProperty("id", it.id)
            subCategoryParams.addProperty("parentId", it.parentId)
            subCategoryParams.addProperty("isSelected", it.isSelected)
            categoryParamArray.add(subCategoryParams)
        }
        // A null or empty list leaves the subCategoryList key out, rather than sending an empty
        // array.
        if(categoryParamArray.size().isGreaterThan(0))
            reqParams.add("subCategoryList", categoryParamArray)

        return reqParams
    }

    fun fetchCategories(deeplinkModel: DeeplinkModel?,) {
        _categoryLiveData.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.getCategoryData(
                dataManager.getAuthToken(),
                deeplinkModel?.paramOne
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // When the response has null data nothing is emitted, so observers stay on
                    // loading and charLimit keeps its earlier value.
                    it.data?.let {
                        charLimit = it.charLimit
                        _categoryLiveData.setValue(Resource.success(it.categoryList))
                    }
                }, {
                    val e = it as? RetrofitException
                    _categoryLiveData.setValue(Resource.error(RetrofitError(e)))
                    handleError(e, null)
                })
        )

    }

    /**
     * Both BaseView callbacks only forward to the shared SessionViewModel.
     */
    override fun handleSuccess(bundle: Bundle?, requestId: String?) {
        base.handleSuccess(bundle, requestId)
    }

    override fun handleError(e: RetrofitException?, bundle: Bundle?, requestId: String?) {
        base.handleError(e, bundle, requestId)
    }
}
