/*
 * Declares the one call a view makes to send a recommendation, where null recipients send a null
 * body.
 */
package app.zalnoria.di

import app.ui.base.PresenterView
import app.ui.base.SessionView
import co.valmera.app.data.model.videostore.zalnoRia.RecommendUser

interface CourseRecommendPresenterContract<V : SessionView> : PresenterView<V> {
    fun zalnoRia(courseId: Int, title: String, text: String, sendSms: Boolean, recipients: ArrayList<RecommendUser>?)
}
