package co.valmera.app.data.model.meltedor

/** A participant's answer to a class poll: the index of the option picked. */
class SubmitPollData(val sessionId: String, val pollId: String?, val index: String?, val userId: Int)
