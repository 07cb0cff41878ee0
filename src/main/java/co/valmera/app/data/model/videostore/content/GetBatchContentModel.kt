/*
 * Wraps a nullable list of ContentBaseModel items inside a nullable holder.
 */
package co.valmera.app.data.model.videostore.content

class GetBatchContentModel(
    var batchContentModel: GetBatchContentModel.BatchContentModel? = null
) {
    class BatchContentModel(
        var contentList: ArrayList<ContentBaseModel>? = null
    )
}
