/*
 * Response with a message and an optional nested model whose isOpenModal is a nullable Int.
 */
package co.valmera.app.data.model.videostore.overview

class PublishUnpublishResponseModel(
    var message: String? = null,
    var publishUnpublishModel: PublishUnpublishResponseModel.PublishUnpublishModel? = null
) {
    class PublishUnpublishModel(
        var isOpenModal: Int? = null
    )
}
