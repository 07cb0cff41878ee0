/*
 * Category node with nullable Int add flags, an edit screen name and a nullable list of
 * CategoryItem children.
 */
package co.valmera.app.data.model.wellenia.courseIn

class SubCategoryModel(
    var id: Int? = null,
    var parentId: Int? = null,
    var name: String? = null,
    var isSelected: Int? = null,
    var addCategory: Int? = null,
    var addSubCategory: Int? = null,
    var editScreenName: String? = null,
    var subCategoryList: ArrayList<CategoryItem>? = null
)
