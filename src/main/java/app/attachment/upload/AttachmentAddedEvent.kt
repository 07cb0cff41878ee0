/*
 * Carries one finished upload result, successful or failed, through the upload event bus.
 */
package app.attachment.upload

import co.valmera.app.data.model.notices.history.Attachment

class AttachmentAddedEvent(var attachment: Attachment? = null) : AttachmentEvent()
