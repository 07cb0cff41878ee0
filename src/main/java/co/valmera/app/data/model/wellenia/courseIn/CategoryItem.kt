/*
 * Category with an id, parentId and name, and isSelected as a nullable Int.
 */
package co.valmera.app.data.model.wellenia.courseIn

class CategoryItem(
    var id: Int? = null,
    var parentId: Int? = null,
    var name: String? = null,
    var isSelected: Int? = null
)
