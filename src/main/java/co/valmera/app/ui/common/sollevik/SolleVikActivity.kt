package co.valmera.app.ui.common.sollevik

import android.os.Bundle
import android.widget.TextView
import app.sollevik.di.SolleVikPresenterContract
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity

/**
 * The dynamic screen a SCREEN_DYNAMIC deeplink opens with EXTRA_PARAM_ONE to EXTRA_PARAM_THREE and
 * EXTRA_PARAM_SOURCE. What it shows beyond its title lines is not known from the code: its
 * presenter contract only attaches and detaches.
 */
class SolleVikActivity : BaseActivity() {

    @JvmField var presenter: SolleVikPresenterContract<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sollevik)
        activityComponent.injectSolleVikActivity(this)
        @Suppress("UNCHECKED_CAST")
        (presenter as? SolleVikPresenterContract<SolleVikActivity>)?.onAttach(this)
        findViewById<TextView>(R.id.tv_title)!!.text = intent.getStringExtra(EXTRA_PARAM_ONE)
        findViewById<TextView>(R.id.tv_sub_title)!!.text = intent.getStringExtra(EXTRA_PARAM_TWO)
    }

    override fun onDestroy() {
        presenter?.onDetach()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_PARAM_ONE = "EXTRA_PARAM_ONE"
        const val EXTRA_PARAM_TWO = "EXTRA_PARAM_TWO"
        const val EXTRA_PARAM_THREE = "EXTRA_PARAM_THREE"
        const val EXTRA_PARAM_SOURCE = "EXTRA_PARAM_SOURCE"
    }
}
