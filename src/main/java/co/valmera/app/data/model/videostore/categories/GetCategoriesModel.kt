/*
 * Wraps a nullable list of CategoryResponse entries inside a nullable data holder.
 */
package co.valmera.app.data.model.videostore.categories

class GetCategoriesModel(
    var data: GetCategoriesModel.Data? = null
) {
    class Data(
        var categories: ArrayList<CategoryResponseModel.CategoryResponse>? = null
    )
}
