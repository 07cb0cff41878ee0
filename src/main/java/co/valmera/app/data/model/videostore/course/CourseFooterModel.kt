/*
 * Holds a titled course strip with its URL, view-all CTA and course list. isListLoaded starts
 * false and limitingFactor starts at 0.
 */
package co.valmera.app.data.model.videostore.course

import co.valmera.app.data.model.wellenia.CTAModel

class CourseFooterModel(
    var title: String? = null,
    var url: String = "",
    var viewAll: CTAModel? = null,
    var list: ArrayList<CourseBaseModel> = ArrayList(),
    var limitingFactor: Int = 0,
    var isListLoaded: Boolean = false
)
