package app.util.events

/**
 * Posted on the application's event bus when a batch changed; screens showing it reload.
 */
/** Sent on the app bus when a batch's lists (tests, attendance, live classes) should load again. */
class BatchEvent
