/*
 * Category list response; charLimit is non-null and defaults to -1.
 */
package co.valmera.app.data.model.wellenia.courseIn

class CategoryDataModel(
    var data: CategoryDataModel.Data? = null
) {
    class Data(
        var charLimit: Int = -1,
        var categoryList: ArrayList<CategoryItem>? = null
    )
}
