/*
 * Loads, caches and saves the network configuration. init() fills completeConfig from a JSON file
 * in app-private storage if one exists, and otherwise from an encrypted raw resource, then takes
 * the selected environment as currentConfig. Once both fields are set, later calls only log.
 * saveConfig writes the whole BaseConfig to that file so the next load prefers it, and
 * deleteConfigFile removes it so the default is used again.
 */
package app.config.model

import android.app.Application
import android.content.Context
import app.util.AppLog
import app.util.HexAesDecryptor
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.StringWriter
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton class responsible for managing the environment variables and settings.
 */
@Singleton
class EnvironmentManager @Inject constructor(private val appContext: Application) {
    /**
     * Both fields are lateinit, so reading either before init() throws.
     */
    lateinit var completeConfig: BaseConfig
    lateinit var currentConfig: EnvConfig

    init {
        AppLog.verbose(TAG, "ENV: Object created = $this")
        ApiUrls.init(appContext as ValmeraApplication, this)
    }

    // Set only after ApiUrls.init has run
    private val fileName: String = "network_config.txt"

    fun init() {
        val appContext = appContext as ValmeraApplication
        // completeConfig.selected may change later, but currentConfig is derived here only on the
        // first load.
        if (!::completeConfig.isInitialized || !::currentConfig.isInitialized) {
            completeConfig = loadSavedConfig(appContext) ?: loadDefaultConfig(appContext)
            currentConfig = completeConfig.getCurrentConfig()
            AppLog.verbose(TAG, "ENV: Initialised with\n$currentConfig")
        } else {
            AppLog.verbose(TAG, "ENV: Already initialised with\n$currentConfig")
        }
    }

    fun deleteConfigFile(): Boolean = appContext.deleteFile(fileName)

    fun saveConfig(completeConfig: BaseConfig) {
        val gson = Gson()
        val json = gson.toJson(completeConfig)
        // MODE_PRIVATE overwrites any earlier file rather than appending to it.
        appContext.openFileOutput(fileName, Context.MODE_PRIVATE)
            .use { it.write(json.toByteArray()) }
    }

    fun loadSavedConfig(context: ValmeraApplication): BaseConfig? {
        // Checking fileList first turns a missing file into null, and init answers null with the
        // default config.
        return if (context.fileList().contains(fileName)) {
            val json = context.openFileInput(fileName).bufferedReader().readText()
            Gson().fromJson(json, BaseConfig::class.java)
        } else {
            null
        }
    }

    fun loadDefaultConfig(context: ValmeraApplication): BaseConfig {
        val writer = StringWriter()
        val buffer = CharArray(1024)
        context.resources.openRawResource(R.raw.network_config_default)
            .use { inStream ->
                val reader = BufferedReader(InputStreamReader(inStream, "UTF-8"))
                // read returns the number of chars it filled, which may be under 1024, and returns
                // -1 at end of stream.
                var n = reader.read(buffer)
                while (n != -1) {
                    writer.write(buffer, 0, n)
                    n = reader.read(buffer)
                }
            }
        val json = writer.toString()
        // The resource text is decrypted before any JSON parsing.
        val decryptedJson = HexAesDecryptor.decrypt(json)
        val gson = Gson()
        val decryptedJsonObj = gson.fromJson(decryptedJson, JsonObject::class.java)
        val config: BaseConfig = gson.fromJson(decryptedJsonObj, BaseConfig::class.java)
        // The org code and id always come from string resources, replacing whatever the decrypted
        // JSON held.
        config.orgCode = context.getString(R.string.valmera_org_code)
        config.orgId = context.getString(R.string.valmera_org_id)
        return config
    }

    companion object {
        val TAG: String = EnvironmentManager::class.java.simpleName.toString()

        val envCodes = arrayOf(
            "170",
            "1",
            "1159",
            "94247"
        )

        fun isEnabled(application: Application): Boolean {
            return false
        }
    }
}
