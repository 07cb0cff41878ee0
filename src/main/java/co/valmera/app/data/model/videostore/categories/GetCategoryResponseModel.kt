package co.valmera.app.data.model.videostore.categories

class GetCategoryResponseModel(
    var categoryList: GetCategoryResponseModel.CategoryList? = null
) {
    class Category
    class Category
}
