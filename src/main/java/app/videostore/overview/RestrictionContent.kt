/*
 * Text row of a restriction list; contentPosition defaults to -1.
 */
package app.videostore.overview

data class RestrictionContent(
    val content : String,
    val contentPosition : Int = -1
) : RestrictionItem
