package app.config.model

import f.n.d.w.c_2

/**
 * Defaults apply when a field is absent from the parsed config, for example orgId "1" and orgCode
 * "clp".
 */
data class BaseConfig(
        @c_2("name") val name: String = "UNKNOWN",
        @c_2("selected") var selected: Int = 0,
        @c_2("config") val configList: List<EnvConfig> = emptyList(),
        @c_2("orgId") var orgId: String = "1",
        @c_2("orgCode") var orgCode: String = "clp"
)
