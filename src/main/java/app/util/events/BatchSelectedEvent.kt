package app.util.events

/** Sent on the app bus when another batch is picked; listeners load that batch (batchCode) next. */
class BatchSelectedEvent(val batchCode: String?)
