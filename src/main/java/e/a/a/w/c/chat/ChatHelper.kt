package e.a.a.w.c.chat

import android.content.Context
import javax.inject.Inject

class ChatHelper @Inject constructor(context: Context)
