/*
 * Holds one nullable key and signed-upload-URL pair, where UploadResponseModel holds a list of
 * them.
 */
package co.valmera.app.data.model.s3Upload

class UploadResponseModelProfile(
    var data: UploadResponseModelProfile.Data? = null
) {
    class Data(
        var key: String? = null,
        var uploadSignedUrl: String? = null
    )
}
