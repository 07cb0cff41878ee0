package app.util.events

/** Sent on the app bus when the home feed should load its cards again. */
class ReloadEvent
