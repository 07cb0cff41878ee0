/*
 * Loads the categories for a given id from the API and passes the list to CategoryView.
 * fetchCategory does nothing when no view is attached. Otherwise it shows a placeholder, runs the
 * request on the io scheduler and handles the result on the ui scheduler. Both handlers return
 * early if the view has gone.
 */
package app.videostore.category

import android.os.Bundle

import co.valmera.app.data.model.videostore.categories.GetCategoryResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter

import app.network.api.ApiDelegate
import app.util.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class CategoryPresenterImpl<V : CategoryView> @Inject constructor(dataManager: ApiDelegate, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CategoryPresenter<V> {

    companion object {
        const val API_GET_CAT = "API_GET_CAT"
        const val PARAM_TAG_CAT_ID = "PARAM_TAG_CAT_ID"
    }

    override fun fetchCategory(catId: Int) {
        if (!isViewAttached()) return
        view.showPlaceholder()
        compositeDisposable.add(dataManager.getCourseCategory(dataManager.authToken, catId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ this.onCategoriesLoaded(it) }, { this.onCategoriesError(catId, it) }))
    }


    private fun onCategoriesLoaded(response: GetCategoryResponseModel) {
        if (!isViewAttached()) return
        view.showLoader()
        view.showCategories(response.categoryList)
    }

    private fun onCategoriesError(catId: Int, throwable: Throwable) {
        if (!isViewAttached()) return
        view.showLoader()
        val e = throwable as? RetrofitException
        // A 406 response is dropped after the loader call. Any other failure, including a
        // non-Retrofit error passed on as null, goes to handleError with the category id saved in
        // a bundle under API_GET_CAT.
        if (e == null || e.getCode() != 406) {
            val bundle = Bundle()
            bundle.putInt(PARAM_TAG_CAT_ID, catId)
            handleError(e, bundle, API_GET_CAT)
        }

    }

    /**
     * For the API_GET_CAT tag, fetches again using the id stored in the bundle; a null bundle or
     * any other tag does nothing.
     */
    override fun handleSuccess(bundle: Bundle?, tag: String?) {
        when (tag) {
            API_GET_CAT -> {
                bundle?.let { fetchCategory(bundle.getInt(PARAM_TAG_CAT_ID)) }
            }
        }
    }
}
