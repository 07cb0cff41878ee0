/*
 * Hosts a single web-view fragment for a URL from the intent, optionally marking the window secure
 * first. The fragment is created once, on a fresh start. Back presses are offered to it first, so
 * the page's own history is walked before the activity closes.
 */
package co.valmera.app.ui.common.videostore.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import app.ui.binding.StoreCommonWebViewBinding
import co.valmera.app.ui.base.BaseActivity

/**
 * Hosts the store's web page (PARAM_URL); PARAM_ENABLE_SECURE = 1 keeps the page out of screenshots
 * and recordings.
 */
class StoreCommonWebViewActivity : BaseActivity() {

    private lateinit var binding: StoreCommonWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is set before the content view is attached. Only the exact value 1 turns it on,
        // and a missing extra reads as 0.
        if (intent.getIntExtra("PARAM_ENABLE_SECURE", 0) == 1) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        binding = StoreCommonWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activityComponent.injectStoreCommonWebViewActivity(this)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second page on top.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, StoreCommonWebViewFragment.newInstance(intent.getStringExtra("PARAM_URL")))
                .commit()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as? StoreCommonWebViewFragment
        // A missing fragment gives null, which is not true, so default back handling runs then
        // too, as well as when the page has no history left.
        if (fragment?.goBack() != true) super.onBackPressed()
    }

    companion object {
        /** The page at url; enableSecure keeps it out of screenshots and recordings. */
        @JvmStatic
        fun getIntent(context: Context, url: String?, enableSecure: Boolean): Intent =
            Intent(context, StoreCommonWebViewActivity::class.java)
                .putExtra("PARAM_URL", url)
                .putExtra("PARAM_ENABLE_SECURE", if (enableSecure) 1 else 0)
    }
}
