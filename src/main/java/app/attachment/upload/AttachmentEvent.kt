/*
 * Common base type that lets the upload bus carry different kinds of event.
 */
package app.attachment.upload

open class AttachmentEvent
