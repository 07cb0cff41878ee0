/*
 * Holds a created session's title, two logo strings and two animation flags kept as integers that
 * default to 0.
 */
package co.valmera.app.data.model.meltedor.createSessionRM

class CreateData(
    var title: String = "",
    var appLogo: String = "",
    var tutorLogo: String = "",
    var isTextAnimationEnabled: Int = 0,
    var isLogoAnimationEnabled: Int = 0
)
