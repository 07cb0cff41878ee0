/*
 * Builds numbered video file names by placing an index between a title's base name and its
 * extension.
 */
package e.a.a.w.h.n.c.util

import app.util.FileUtils

object VideoFileNames {

    fun getExtension(fileName: String): String {
        // The extension starts at the first dot, so "clip.final.mov" gives ".final.mov", and a
        // name with no dot gets ".mp4".
        val index = fileName.indexOf(".")
        return if (index == -1) {
            ".mp4"
        } else {
            fileName.substring(index)
        }
    }

    fun buildFileName(videoTitle: String, index: Int): String {
        val fileName = FileUtils.removeExtension(videoTitle)
        val extension = getExtension(videoTitle)
        return "$fileName$index$extension"
    }

}
