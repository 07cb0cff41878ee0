/*
 * Describes one upcoming live session: id, title, course text, schedule time, trial flag,
 * background, three Label emblems, a card with a CTA, edit metadata and a list of linked courses.
 * The background, card, metadata and course parts each live in a small nested type.
 */
package co.valmera.app.data.model.videostore.overview.live

import co.valmera.app.data.model.videostore.course.Label
import co.valmera.app.data.model.wellenia.CTAModel

class UpcomingLiveModel(
    var liveSessionId: Int? = null,
    var title: String? = null,
    var courseText: String? = null,
    var scheduleTime: Long? = null,
    var isTrial: Int? = null,
    var bgImageModel: UpcomingLiveModel.BgImageModel? = null,
    var emblem1: Label? = null,
    var emblem2: Label? = null,
    var emblem3: Label? = null,
    var liveCard: UpcomingLiveModel.LiveCard? = null,
    var metadata: UpcomingLiveModel.Metadata? = null,
    var liveCourseListModel: ArrayList<UpcomingLiveModel.LiveCourse>? = null
) {
    class LiveCourse(
        var courseId: Int? = null,
        var name: String? = null
    )
    class BgImageModel(
        var imgUrl: String? = null,
        var bgColor: String? = null
    )
    class LiveCard(
        var text2: String? = null,
        var cta: CTAModel? = null
    )
    /**
     * canEdit is also a nullable Int rather than a Boolean.
     */
    class Metadata(
        var canEdit: Int? = null
    )
}
