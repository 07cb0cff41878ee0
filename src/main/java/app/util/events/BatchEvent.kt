package app.util.events

/**
 * Posted on the application's event bus when a batch changed; screens showing it reload.
 */
class BatchEvent
