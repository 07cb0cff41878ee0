/*
 * Extension helpers pick the active environment out of a BaseConfig and read named URL settings
 * from it. Each URL getter finds the entry whose name matches an exact label and returns the
 * option at that entry's selected index. If the label is absent or the index is out of range, it
 * throws IllegalStateException with the config text.
 */
package app.config.model

fun BaseConfig.getCurrentConfig(): EnvConfig = configList[selected]

fun EnvConfig.getAmsChatSocketUrl() =
    configList.find { it.name == "AMS CHAT SOCKET URL" }?.let { it.options.getOrNull(it.selected) }
        ?: throw IllegalStateException("Invalid Config:\n$this")

fun EnvConfig.getBaseUrl() = configList.find { it.name == "BASE URL" }?.let { it.options.getOrNull(it.selected) }
    ?: throw IllegalStateException("Invalid Config:\n$this")

fun EnvConfig.getCamsUrl()=configList.find { it.name == "CAMS URL" }?.let { it.options.getOrNull(it.selected) }
    ?: throw IllegalStateException("Invalid Config:\n$this")

fun EnvConfig.getChatSocketUrl()=configList.find { it.name == "CHAT SOCKET URL" }?.let { it.options.getOrNull(it.selected) }
    ?: throw IllegalStateException("Invalid Config:\n$this")

fun EnvConfig.getChatUrl()=configList.find { it.name == "CHAT URL" }?.let { it.options.getOrNull(it.selected) }
    ?: throw IllegalStateException("Invalid Config:\n$this")

fun EnvConfig.getNewTrackerUrl()=configList.find { it.name == "NEW TRACKER URL" }?.let { it.options.getOrNull(it.selected) }
    ?: throw IllegalStateException("Invalid Config:\n$this")
