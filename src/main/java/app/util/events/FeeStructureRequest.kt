package app.util.events

import app.util.AppHelper

/**
 * A player action for the inline video cards, sent on the app bus: play the item at position, or
 * pause whatever plays.
 */
class FeeStructureRequest(val eventType: AppHelper.EventType, val position: Int = -1)
