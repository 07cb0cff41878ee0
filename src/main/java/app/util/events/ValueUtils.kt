package app.util.events

/** Sent on the app bus when the feed should reload the next time it is shown. */
class ValueUtils
