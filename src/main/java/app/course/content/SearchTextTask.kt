/*
 * Runs on a timer thread but posts its work to the fragment's handler, so the presenter's search
 * text is set and the list reloaded on that handler's thread. The reload passes the fragment's
 * free content flag, or -1 when that flag is null.
 */
package app.course.content

import java.util.TimerTask

class SearchTextTask(
    private val fragment: CourseContentFragment,
    private val searchText: String
) : TimerTask() {

    override fun run() {
        fragment.handler.post {
            applySearchText(
                this.fragment,
                searchText
            )
        }
    }

    companion object {

        fun applySearchText(
            fragment: CourseContentFragment,
            newText: String
        ) {
            fragment.presenter.setSearchText(newText)
            val flag = fragment.freeContentFlag
            fragment.loadContent(true, flag ?: -1)
        }
    }
}
