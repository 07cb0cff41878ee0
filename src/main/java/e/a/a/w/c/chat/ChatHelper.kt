package e.a.a.w.c.chat

import android.content.Context
import javax.inject.Inject

class ChatHelper @Inject constructor(context: Context) {
    /** The chat session: the signed-in user's token and institute. */
    var token: String? = null
        private set
    var instituteId = 0
        private set

    /** Forgets the signed-out user's chat session. */
    fun clear() = setSession(null, 0)

    fun setSession(token: String?, instituteId: Int) {
        this.token = token
        this.instituteId = instituteId
    }
}
