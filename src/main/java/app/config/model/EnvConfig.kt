package app.config.model

import f.n.d.w.c_2

/**
 * One named environment entry. configList holds that environment's Vertical settings, parsed from
 * the "config" field.
 */
data class EnvConfig(
    @c_2("name")
    var name: String,
    @c_2("config")
    var configList: List<Vertical>
)
