/*
 * Reads every value from ApiUrls and the package manager once, when show() runs, into a freshly
 * inflated layout. It then wires the environment buttons; save, delete and cancel each end by
 * dismissing the same dialog.
 */
package co.valmera.app

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import app.config.model.ApiUrls
import app.config.model.EnvironmentManager
import app.ui.binding.BuildInfoBinding

/**
 * The build's details (app version, the URLs in use, the organisation) in a dialog over a screen,
 * with the environment's organisation fields when switching environments is enabled (debug only:
 * EnvironmentManager.isEnabled). Not a screen: nothing of it is injected.
 */
class ValmeraBuildInfo(private val activity: Activity) {

    fun show() {
        val binding = BuildInfoBinding.inflate(activity.layoutInflater)
        val dialog = AlertDialog.Builder(activity).setView(binding.root).create()
        // Looks up the app's own package, which is installed while it runs, and shows its
        // versionName.
        binding.tvAppVersionValue.text = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        binding.tvApiVersionValue.text = ApiUrls.apiBaseUrl
        binding.tvRestApiUrlValue.text = ApiUrls.restApiUrl
        binding.tvCamsUrlValue.text = ApiUrls.ceApiUrl
        binding.tvChatUrlValue.text = ApiUrls.chatApiUrl
        binding.tvSocketUrlValue.text = ApiUrls.chatSocketUrl
        // Joins id and code with " / ", so orgId 12 and orgCode ab show as "12 / ab".
        binding.tvOrgInfo.text = "${ApiUrls.orgId} / ${ApiUrls.orgCode}"
        val enabled = EnvironmentManager.isEnabled(activity.application)
        // The panel and its button follow one flag; the edit container stays hidden until
        // btChangeEnv is clicked, and nothing hides it again.
        binding.llEnvSettings.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.btChangeEnv.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.btChangeEnv.setOnClickListener { binding.llEnvContainer.visibility = View.VISIBLE }
        binding.orgIdEt.setText(ApiUrls.orgId)
        binding.orgCodeEt.setText(ApiUrls.orgCode)
        binding.btSave.setOnClickListener {
            // The whole current config is read at click time and only its two org fields are
            // replaced, so its other settings are saved unchanged.
            val config = ApiUrls.environment.completeConfig
            config.orgId = binding.orgIdEt.text.toString()
            config.orgCode = binding.orgCodeEt.text.toString()
            ApiUrls.environment.saveConfig(config)
            dialog.dismiss()
        }
        binding.btDeleteSave.setOnClickListener {
            ApiUrls.environment.deleteConfigFile()
            dialog.dismiss()
        }
        binding.btCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
