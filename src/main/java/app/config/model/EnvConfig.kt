/*
 * Gson-mapped named environment holding its list of Vertical entries.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

data class EnvConfig(
    @SerializedName("name")
    var name: String,
    @SerializedName("config")
    var configList: List<Vertical>
)
