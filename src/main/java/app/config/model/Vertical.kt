/*
 * Gson-mapped named setting: options holds the choices, and selected indexes the active one.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

data class Vertical(@SerializedName("name") val name: String,
                    @SerializedName("value") var options: List<String>,
                    @SerializedName("selected") var selected: Int)
