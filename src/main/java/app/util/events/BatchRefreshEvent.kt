package app.util.events

/**
 * Posted on the application's event bus when the batch list changed (one joined, one left);
 * the list reloads.
 */
class BatchRefreshEvent
