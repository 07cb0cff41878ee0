/*
 * The outer class only namespaces CategoryResponse, which is a nullable id and name pair.
 */
package co.valmera.app.data.model.videostore.categories

class CategoryResponseModel {
    class CategoryResponse(
        var id: Int? = null,
        var name: String? = null
    )
}
