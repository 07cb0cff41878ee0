package app.util.events

/**
 * Posted on the application's event bus when another batch is picked; screens showing a batch
 * switch to this code.
 */
/** Sent on the app bus when another batch is picked; listeners load that batch (batchCode) next. */
class BatchSelectedEvent(val batchCode: String?)
