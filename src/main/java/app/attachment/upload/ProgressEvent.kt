/*
 * Carries the current file's upload progress value through the event bus.
 */
package app.attachment.upload

class ProgressEvent(var value : Long? = null) : AttachmentEvent()
