package app.util.events

/** Sent on the app bus when a batch's lists (tests, attendance, live classes) should load again. */
class BatchEvent
