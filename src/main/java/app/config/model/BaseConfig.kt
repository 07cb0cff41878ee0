/*
 * Gson-mapped environment settings: name, selected value, EnvConfig list, and org id and code,
 * each defaulted when its JSON key is missing.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

data class BaseConfig(
        @SerializedName("name") val name: String = "UNKNOWN",
        @SerializedName("selected") var selected: Int = 0,
        @SerializedName("config") val configList: List<EnvConfig> = emptyList(),
        @SerializedName("orgId") var orgId: String = "1",
        @SerializedName("orgCode") var orgCode: String = "clp"
)
