/*
 * Holds a nullable list of RecommendUser entries under data.
 */
package co.valmera.app.data.model.videostore.zalnoRia

class RecommendUserResponseModel(
    var data: ArrayList<RecommendUser>? = null
)
