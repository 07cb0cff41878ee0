/*
 * Event carrying optional text that subscribers must null-check.
 */
package app.chat.event

class TextEvent(var text: String?) : AgoraChatEvent()
