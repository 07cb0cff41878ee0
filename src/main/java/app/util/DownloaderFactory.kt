package app.util

import f.v.a.h_2

/**
 * Each invoke builds a new h_2, so callers never share an instance.
 */
object DownloaderFactory : () -> h_2 {
    override fun invoke(): h_2 {
        return h_2()
    }
}
