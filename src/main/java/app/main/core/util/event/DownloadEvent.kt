package app.main.core.util.event

/** Sent on the application's event bus when the state of the tracked downloads changed. */
class DownloadEvent
