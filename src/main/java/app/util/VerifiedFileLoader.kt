package app.util

import android.content.Context
import f.l.a.a.d_2
import f.l.a.a.e_2
import f.l.a.a.j.b.a
import f.l.a.a.j.b.b_2

class VerifiedFileLoader(applicationContext: Context) {

    private val context = applicationContext

    fun createVerifier(id: Int) = createVerifierWithHasher(id)

    /**
     * The hasher defaults to a fresh b_2 unless the caller passes one.
     */
    fun createVerifierWithHasher(id: Int, hasher: a = b_2()): d_2{
        val request = f.l.a.a.b_2(id, hasher)

        return e_2.w(context, request)
    }
}
