/*
 * Callbacks the recommend presenter uses for errors and closing the screen.
 */
package app.zalnoria.di

import app.ui.base.SessionView

interface CourseRecommendViewContract : SessionView {
    fun showErrorMessage5(message: String)
    fun closeScreen()
}
