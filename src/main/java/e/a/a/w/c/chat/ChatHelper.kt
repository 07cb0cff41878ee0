package e.a.a.w.c.chat

import android.content.Context
import javax.inject.Inject

class ChatHelper @Inject constructor(context: Context) {
    /** Forgets the signed-out user's chat state; this holder keeps none yet. */
    fun clear() {}
    fun setSession(token: String?, instituteId: Int) {}
}
