package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the dialer with the number filled in. */
fun Context.call(number: String) =
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

/** Opens a mail app addressed to the e-mail. */
fun Context.emailTo(email: String) =
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

/** Opens the messaging app addressed to the number. */
fun Context.sendSMS(number: String) =
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$number")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
