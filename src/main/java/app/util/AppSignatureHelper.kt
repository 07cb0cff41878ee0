package app.util

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import android.util.Log
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays

/**
* Computes 11-character hashes of the package name combined with each of the app's signatures.
*/
class AppSignatureHelper (context: Context?) : ContextWrapper(context) {
/**
* Get the hashes of all the app signatures for the current package
*/
val appSignatures: ArrayList<String>
get() {
val appCodes = ArrayList<String>()
// Returns an empty list below KITKAT or when the package lookup fails.
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
try {
// Get all package signatures for the current package
val packageName: String = packageName
val packageManager: PackageManager = packageManager
val signatures = packageManager.getPackageInfo(
packageName,
PackageManager.GET_SIGNATURES
).signatures

// For each signature create a hash
for (signature in signatures!!) {
// One hash per signing certificate; an app with several signatures yields several codes.
val hash = computeHash(packageName, signature.toCharsString())
if (hash != null)  appCodes.add(String.format("%s", hash))

}
} catch (e: PackageManager.NameNotFoundException) {
println("Unable to find package to obtain hash.")
Log.e(Companion.TAG, "Unable to find package to obtain hash.", e)
}
}
return appCodes
}

private fun computeHash(packageName: String?, signature: String): String? {
// The digest input is the package name, one space, then the signature's hex characters.
val appInfo = "$packageName $signature"
try {
val messageDigest = MessageDigest.getInstance("SHA-256")
messageDigest.update(appInfo.toByteArray(StandardCharsets.UTF_8))
var hashSignature = messageDigest.digest()

// truncated to the first 9 bytes
hashSignature = Arrays.copyOfRange(hashSignature, 0, 9)

// encode into Base64
var base64Hash =
Base64.encodeToString(hashSignature, Base64.NO_PADDING or Base64.NO_WRAP)
// Keeps 11 of those 12 characters, giving the 11-character code.
base64Hash = base64Hash.substring(0, 11)
println("hash generated : $base64Hash")
return base64Hash
} catch (e: NoSuchAlgorithmException) {
Log.e(Companion.TAG, "hash:NoSuchAlgorithm", e)
println("hash:NoSuchAlgorithm")
}
// Reached only when SHA-256 is unavailable; the caller then skips this signature.
return null
}

companion object {
val TAG = AppSignatureHelper::class.java.simpleName
}
}
