/*
 * Marker type for rows; RestrictionAdapter chooses layouts by implementing class.
 */
package app.videostore.overview

interface RestrictionItem {
}
