/*
 * Holds an existing session's title, streamKey, schedule time and integer flags; isWeb stays null
 * when unset, while the other flags default to 0.
 */
package co.valmera.app.data.model.meltedor.getExistingSession

class ExistingData(
    var title: String = "",
    var streamKey: String? = null,
    var isTextAnimationEnabled: Int = 0,
    var isLogoAnimationEnabled: Int = 0,
    var isLocalLogEnabled: Int = 0,
    var scheduleTime: String? = null,
    var isWeb: Int? = null
)
