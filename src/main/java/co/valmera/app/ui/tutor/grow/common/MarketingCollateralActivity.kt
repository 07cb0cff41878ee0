/*
 * Shows the posters list fragment under a toolbar titled with the marketing-collateral string,
 * passing it the category id read from the launching intent.
 */
package co.valmera.app.ui.tutor.grow.common

import android.os.Bundle
import app.grow.posters.ui.PosterListFragment
import app.ui.binding.ActivityMarketingCollateralBinding
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity

/**
 * The tutor's marketing collateral (SCREEN_MARKETING_COLLATERAL): the posters to share, opened on the
 * category PARAM_CATEGORY_INFO names (its id; the first category otherwise).
 */
class MarketingCollateralActivity : BaseActivity() {

    private lateinit var binding: ActivityMarketingCollateralBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMarketingCollateralBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activityComponent.injectBaseActivity(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.marketing_collateral)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // Runs only on a fresh start: after recreation the fragment manager restores the list
        // fragment itself, and replacing it again would drop that restored instance and its state.
        if (savedInstanceState == null) {
            // The extra is a string, so "12" gives 12, while a missing or non-numeric value such
            // as "abc" gives -1 to the fragment.
            val categoryId = intent.getStringExtra("PARAM_CATEGORY_INFO")?.toIntOrNull() ?: -1
            supportFragmentManager.beginTransaction()
                .replace(binding.frameLayout.id, PosterListFragment.newInstance(categoryId))
                .commit()
        }
    }
}
