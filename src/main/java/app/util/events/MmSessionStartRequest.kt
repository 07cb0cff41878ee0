package app.util.events

/**
 * Asks the home feeds to reload; tag names the sender (a feed's view tag, an activity's class
 * name or "CATEGORY_CALLBACK"), so the sending feed can skip it.
 */
class MmSessionStartRequest(val tag: String)
