package app.util.events

/**
 * Posted on the application's event bus when another batch is picked; screens showing a batch
 * switch to this code.
 */
class BatchSelectedEvent(val batchCode: String?)
