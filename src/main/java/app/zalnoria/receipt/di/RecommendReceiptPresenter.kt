package app.zalnoria.receipt.di

import app.ui.base.SessionView
import co.valmera.app.data.model.videostore.zalnoRia.RecommendUser

/**
 * View of the recipient picker of a course recommendation: receives each page of students.
 */
interface RecommendReceiptPresenter : SessionView {
    fun showUsers(clear: Boolean, users: ArrayList<RecommendUser>)
}
