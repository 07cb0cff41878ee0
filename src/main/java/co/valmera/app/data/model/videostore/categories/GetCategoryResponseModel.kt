/*
 * Holds name-only categories in a list that starts null, inside a holder that starts non-null. The
 * list therefore still needs a null check.
 */
package co.valmera.app.data.model.videostore.categories

class GetCategoryResponseModel(
    var categoryList: GetCategoryResponseModel.CategoryList = GetCategoryResponseModel.CategoryList()
) {
    class CategoryList(
        var categories: ArrayList<Category>? = null
    )
    class Category(
        var name: String? = null
    )
}
