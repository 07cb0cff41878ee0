/*
 * Holds a heading, a subHeading and UpcomingLiveModel live classes; every field is nullable and
 * defaults to null.
 */
package co.valmera.app.data.model.wellenia.liveClasses

import co.valmera.app.data.model.videostore.overview.live.UpcomingLiveModel

class LiveClassesModelNew(
    var heading: String? = null,
    var subHeading: String? = null,
    var liveClasses: ArrayList<UpcomingLiveModel>? = null
)
