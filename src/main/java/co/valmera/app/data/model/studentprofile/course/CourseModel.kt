/*
 * Describes one course on a profile. Every field is nullable, including dates, which are held as
 * strings.
 */
package co.valmera.app.data.model.studentprofile.course

class CourseModel(
    var id: Int? = null,
    var name: String? = null,
    var thumbnail: String? = null,
    var buyDate: String? = null,
    var expiresAt: String? = null,
    var hasPermission: Int? = null,
    var receiptUrl: String? = null
)
