package app.util.events

/** Sent on the app bus when the session was reset, so the home feed starts over. */
class ResetEvent
