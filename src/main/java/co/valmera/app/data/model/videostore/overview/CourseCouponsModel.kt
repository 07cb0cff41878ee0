/*
 * Response shape with an optional error list and optional data, which holds a nullable list of
 * CouponsModel entries and a link label with code, text and text color.
 */
package co.valmera.app.data.model.videostore.overview

class CourseCouponsModel(
    val errors: ArrayList<CourseCouponsModel.QueryError>? = null,
    var data: CourseCouponsModel.Data? = null
) {
    class Data(
        var couponsList: ArrayList<CouponsModel>? = null,
        var label: CourseCouponsModel.LinkLabel? = null
    )
    class LinkLabel(
        var code: String? = null,
        var linkText: String? = null,
        var linkTextColor: String? = null
    )
    /**
     * The message is private to this class; message() and getMessage() both return the same stored
     * value, which is null when none was given.
     */
    class QueryError(
        private val message: String? = null
    ) {
        fun message() = message
        fun getMessage() = message
    }
}
