/*
 * Implements RestrictionItem with no members of its own.
 */
package app.videostore.overview

class NoOpCallback : RestrictionItem
