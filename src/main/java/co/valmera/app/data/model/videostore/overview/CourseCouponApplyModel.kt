/*
 * Response shape with an optional error list, which reuses the QueryError type from
 * CourseCouponsModel, and optional data holding a nullable id.
 */
package co.valmera.app.data.model.videostore.overview

class CourseCouponApplyModel(
    val errors: ArrayList<CourseCouponsModel.QueryError>? = null,
    var data: CourseCouponApplyModel.Data? = null
) {
    class Data(
        var id: String? = null
    )
}
