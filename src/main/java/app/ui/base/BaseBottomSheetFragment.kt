package app.ui.base

import android.content.Context
import co.valmera.app.ui.base.BaseActivity
import javax.inject.Inject

/**
 * Base of the bottom sheets (HomePresenterModel's dialog and progress helpers): holds the view model
 * factory FragmentInjector sets; a sheet nobody injected takes its activity's factory on attach.
 */
open class BaseBottomSheetFragment : HomePresenterModel() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!this::viewModelFactory.isInitialized && context is BaseActivity && context.viewModelFactory != null) {
            viewModelFactory = context.viewModelFactory
        }
    }
}
