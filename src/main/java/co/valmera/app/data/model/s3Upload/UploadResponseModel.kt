/*
 * Holds a list of entries, each pairing a storage key with a signed upload URL.
 */
package co.valmera.app.data.model.s3Upload

class UploadResponseModel(
    val data: ArrayList<UploadResponseModel.Data>? = null
) {
    class Data(
        var key: String? = null,
        var uploadSignedUrl: String? = null
    )
}
