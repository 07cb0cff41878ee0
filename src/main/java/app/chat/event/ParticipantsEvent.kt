/*
 * Event carrying a non-null list of participant id strings.
 */
package app.chat.event

class ParticipantsEvent(var participantIds: List<String>) : AgoraChatEvent()
