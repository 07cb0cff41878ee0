/*
 * Integer codes RestrictionAdapter returns as view types; each must stay distinct.
 */
package app.videostore.overview

enum class RestrictionViewType(val type : Int) {
    TITLE(1),
    CONTENT(2),
    DIVIDER(3)
}
