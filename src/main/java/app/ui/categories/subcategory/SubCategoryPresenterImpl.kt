/*
 * Creates sub-categories and fetches course categories through ApiDelegate, passing the results to
 * a SubCategoryView. Each call shows the placeholder, runs the request on the io scheduler and
 * handles the result on the ui scheduler, and registers the subscription in compositeDisposable.
 * Handlers return early if the view has detached, and otherwise call showLoader before passing on
 * data. A 406 error shows its message directly. Any other error packs the call's arguments and a
 * tag into a Bundle for handleError, and handleSuccess later reads them back to repeat the same
 * request.
 */
package app.ui.categories.subcategory

import android.os.Bundle
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.NameIdModel
import co.valmera.app.data.model.videostore.categories.GetCategoriesModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SubCategoryPresenterImpl<V : SubCategoryView> @Inject
constructor(
        dataManager: ApiDelegate,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), SubCategoryPresenter<V> {

    override fun createSubCategory(categoryId: Int, name: String) {
        getView().showPlaceholder()
        compositeDisposable.add(dataManager.addCourseSubcategory(dataManager.authToken, buildCreateRequest(categoryId, name))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onCreateSubCategorySuccess(it)
                }, { onCreateSubCategoryError(categoryId, name, it) })
        )
    }

    private fun onCreateSubCategorySuccess(res: NameIdModel) {
        if (isViewAttached().not()) return
        getView().showLoader()
        getView().showSubCategories(res.data.list)
    }

    private fun onCreateSubCategoryError(categoryId: Int, name: String, throwable: Throwable) {
        if (isViewAttached().not()) return
        getView().showLoader()
        // A throwable that is not a RetrofitException becomes null here, so the 406 check fails
        // and handleError receives a null exception.
        val retrofitException = throwable as? RetrofitException
        if (retrofitException?.code == 406) {
            getView().showError(retrofitException.errorMessage)
        } else {
            // The Bundle keeps the exact arguments so that handleSuccess can rerun
            // createSubCategory with them under the API_CREATE_SUB_CAT tag.
            val bundle = Bundle()
            bundle.putInt(PARAM_CATEGORY_ID, categoryId)
            bundle.putString(PARAM_NAME, name)
            handleError(retrofitException, bundle, API_CREATE_SUB_CAT)
        }
    }

    override fun fetchCategories(categoryId: Int) {
        getView().showPlaceholder()
        compositeDisposable.add(dataManager.getCourseCategories(dataManager.authToken, 1, formatCategoryIds(categoryId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onFetchCategoriesSuccess(it) }, { onFetchCategoriesError(categoryId, it) })
        )
    }

    private fun onFetchCategoriesSuccess(res: GetCategoriesModel) {
        if (isViewAttached().not()) return
        getView().showLoader()
        getView().showCategories(res.data?.categories)
    }

    private fun onFetchCategoriesError(categoryId: Int, throwable: Throwable) {
        if (isViewAttached().not()) return
        getView().showLoader()
        val retrofitException = throwable as? RetrofitException
        // Same split as for creation: a 406 shows the server message, and anything else is routed
        // to handleError with the category id saved for a retry.
        if (retrofitException?.code == 406) {
            getView().showError(retrofitException.errorMessage)
        } else {
            val bundle = Bundle()
            bundle.putInt(PARAM_CATEGORY_ID, categoryId)
            handleError(retrofitException, bundle, API_GET_CAT)
        }
    }

    // The value -1 means no category filter and yields an empty string. Any other id is wrapped in
    // brackets, so 7 becomes "[7]".
    fun formatCategoryIds(categoryId: Int): String {
        return when (categoryId) {
            -1 -> ""
            else -> "[$categoryId]"
        }
    }

    // parentId is always sent. For (5, "Math") the body is
    // {"parentId":5,"subcategoryList":["Math"]}. For (-1, "Math") it is only {"parentId":-1}, and
    // the name is dropped.
    fun buildCreateRequest(categoryId: Int, name: String): JsonObject {
        return JsonObject().apply {
            addProperty("parentId", categoryId)
            if (categoryId != -1) {
                // The type token supplies the generic ArrayList<String> type that Gson needs to
                // serialize the one-element list.
                val subCatJson = Gson().toJsonTree(ArrayList<String>().apply { add(name) }, StringListTypeToken().type)
                add("subcategoryList", subCatJson.getAsJsonArray())
            }
        }
    }

    // Reruns the request named by the tag with the arguments saved in the Bundle. A null bundle or
    // an unknown tag does nothing.
    override fun handleSuccess(bundle: Bundle?, tag: String?) {
        bundle?.let {
            when (tag) {
                API_CREATE_SUB_CAT -> {
                    val categoryId = it.getInt(PARAM_CATEGORY_ID)
                    // Falls back to an empty name if the key is missing.
                    val name = it.getString(PARAM_NAME, "")
                    createSubCategory(categoryId, name)
                }
                API_GET_CAT -> {
                    val categoryId = it.getInt(PARAM_CATEGORY_ID)
                    fetchCategories(categoryId)
                }
            }
        }
    }

    companion object {
        private const val API_CREATE_SUB_CAT = "API_CREATE_SUB_CAT"
        private const val API_GET_CAT = "API_GET_CAT"
        private const val PARAM_CATEGORY_ID = "PARAM_CATEGORY_ID"
        private const val PARAM_NAME = "PARAM_NAME"
    }

    // Subclassing TypeToken keeps the ArrayList<String> type argument available at runtime.
    private class StringListTypeToken : TypeToken<ArrayList<String>>()
}
