/*
 * Heading row of the restriction list; viewRestrictionStatus defaults to true.
 */
package app.videostore.overview

data class RestrictionTitle(val title : String, val viewRestrictionStatus : Boolean = true) : RestrictionItem
