/*
 * Shows CategoryBottomSheet over this activity and relays the sheet's callbacks to the presenter.
 * An empty set fetches the first level, a set of picked categories fetches the next level, and a
 * final set is saved. The presenter's answers go back into the sheet through showCategories and
 * the loader methods. A saved choice ends in showDeeplink, which follows the returned deeplink and
 * closes with an OK result.
 */
package co.valmera.app.ui.common.chatV2.options

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import app.chat.options.CategoryBottomSheet
import app.chat.options.CategoryPresenter
import app.chat.options.CategoryView
import app.util.DeeplinkRouter
import co.valmera.app.data.model.chatV2.Category
import co.valmera.app.data.model.chatV2.CategoryResponseModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.base.BaseActivity

/**
 * Hosts the organisation's category picker (CategoryBottomSheet): loads the first level, the
 * sub-categories of what was picked on Next, and saves the final choice, then follows the deeplink
 * the server answers with.
 */
class CategoryActivity : BaseActivity(), CategoryView, CategoryBottomSheet.CategorySelectionListener {

    lateinit var presenter: CategoryPresenter<CategoryView>

    /**
     * The sheet is set once in onCreate, and every call to it goes through ?. so those calls are
     * skipped while it is null.
     */
    private var bottomSheet: CategoryBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.injectCategoryActivity(this)
        presenter.attachPresenter(this)
        bottomSheet = CategoryBottomSheet(this)
        bottomSheet?.isCancelable = true
        bottomSheet?.show(supportFragmentManager, CategoryBottomSheet::class.java.simpleName)
        // once the sheet has its list: an answer before that would not be shown
        window.decorView.post { presenter.fetchCategories(HashSet(0)) }
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    override fun showLoader() {
        bottomSheet?.showLoader()
    }

    override fun hideLoader() {
        bottomSheet?.hideLoader()
    }

    override fun showCategories(response: CategoryResponseModel.CategoryResponse?) {
        // The loader is hidden before the categories are rendered, so the list is not drawn under
        // a spinner.
        bottomSheet?.hideLoader()
        bottomSheet?.renderCategories(response)
    }

    override fun showDeeplink(message: String, deeplink: DeeplinkModel?) {
        // An empty message shows no toast, and a null deeplink still closes the screen with an OK
        // result.
        if (!TextUtils.isEmpty(message)) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        deeplink?.let { DeeplinkRouter.handleDeeplink(this, it) }
        setResult(RESULT_OK)
        finish()
    }

    override fun onSelectionDone(selected: HashSet<Category>) {
        presenter.saveSelectedCategories(selected)
    }

    override fun onNextStep(selected: HashSet<Category>) {
        presenter.fetchCategories(selected)
    }

    override fun onCloseRequested() {
        // dismissAllowingStateLoss lets the sheet close even after the activity's state was saved;
        // then the activity closes too.
        bottomSheet?.dismissAllowingStateLoss()
        finish()
    }

    override fun onBackClicked() {
        // Going back sends an empty set, the same request as the first load, so the sheet returns
        // to the top level.
        presenter.fetchCategories(HashSet(0))
    }

    /**
     * Applying filters saves the choice in the same way that finishing the selection does.
     */
    override fun onFiltersApplied(selected: HashSet<Category>) {
        presenter.saveSelectedCategories(selected)
    }
}
