/*
 * Loads category lists and saves a chosen set through dataManager. Both requests run on the io
 * scheduler, deliver on the ui scheduler and are added to compositeDisposable. Each shows the
 * loader first and hides it on success or failure. Loaded responses go to showCategories, and a
 * save result goes to showDeeplink.
 */
package app.chat.options

import app.network.api.ApiDelegate
import app.util.AppHelper.TriState
import app.util.SchedulerProvider
import co.valmera.app.data.model.chatV2.Category
import co.valmera.app.data.model.chatV2.CategoryPostResponseModel
import co.valmera.app.data.model.chatV2.CategoryResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import javax.inject.Inject

class CategoryPresenterImpl<V : CategoryView> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: io.reactivex.disposables.CompositeDisposable
) :
    BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CategoryPresenter<V> {


    override fun fetchCategories(selectedCategory: HashSet<Category>) {
        mvpView.showLoader()

        // The ids are sent as the list's toString(): ids 3 and 7 give "[3, 7]", and no selection
        // gives "[]".
        var selectedIdList = arrayListOf<Int>()

        if (selectedCategory.isNotEmpty()) {
            selectedIdList = ArrayList(0)
            selectedCategory.forEach {
                selectedIdList.add(it.id)
            }
        }
        compositeDisposable.add(
            dataManager.getOrgCategory(dataManager.authToken, selectedList = selectedIdList.toString())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ result ->
                    onFetchCategoriesSuccess(result)
                }, { error ->
                    onFetchCategoriesError(error)
                })
        )
    }

    private fun onFetchCategoriesSuccess(result: CategoryResponseModel) {
        mvpView.hideLoader()

        mvpView.showCategories(result.categoryResponse)
    }

    /**
     * Errors hide the loader and show the failure, so the view receives no categories and keeps
     * whatever it showed before.
     */
    private fun onFetchCategoriesError(e: Throwable) {
        mvpView.hideLoader()
        // Errors that are not a RetrofitException reach handleError as null.
        handleError(e as? RetrofitException, null, null)
    }


    override fun saveSelectedCategories(selectedItems: HashSet<Category>) {
        mvpView.showLoader()
        val subCatList = HashSet<Category>()
        selectedItems.forEach { item ->
            run {

                // Only items whose hasSubCategory is not TriState.YES are saved, e.g. from {P with
                // YES, C, L} the request carries only C and L.
                if (item.hasSubCategory != TriState.YES.value) {
                    subCatList.add(item)
                }

            }
        }

        compositeDisposable.add(
            dataManager.mapOrgCategory(
                dataManager.authToken,
                buildCategoryRequest(subCatList)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ result ->
                    onPostCategoriesSuccess(result)
                }, { error ->
                    onPostCategoriesError(error)
                })
        )
    }


    /**
     * The loader is hidden before the result is passed on, as in every other callback here.
     */
    private fun onPostCategoriesSuccess(result: CategoryPostResponseModel) {
        mvpView.hideLoader()

        val message = result.message
        // deeplink is null when the response has no categoryResponse; the message is passed on as
        // is.
        val deeplink = result.categoryResponse?.deeplink
        mvpView.showDeeplink(message, deeplink)
    }

    private fun onPostCategoriesError(e: Throwable) {
        mvpView.hideLoader()
        handleError(e as? RetrofitException, null, null)
    }


    /**
     * Builds {"categoryIds": [ids]}; an empty set gives an empty array.
     */
    private fun buildCategoryRequest(subCatList: HashSet<Category>): JsonObject {
        val selectedJsonArray = JsonArray()
        subCatList.forEach { selectedJsonArray.add(it.id) }
        val params = JsonObject()
        params.add("categoryIds", selectedJsonArray)
        return params
    }

}
