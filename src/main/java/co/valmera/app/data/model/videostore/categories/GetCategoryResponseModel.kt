package co.valmera.app.data.model.videostore.categories

class GetCategoryResponseModel(
    var categoryList: GetCategoryResponseModel.CategoryList? = null
) {
    class CategoryList
    class Category(
        var name: String? = null
    )
}
