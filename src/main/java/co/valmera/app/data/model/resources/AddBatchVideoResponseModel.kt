/*
 * Wraps a nested Data whose only field is a nullable AppSharingData called shareabilityData.
 */
package co.valmera.app.data.model.resources

import co.valmera.app.ui.common.appWelronix.data.AppSharingData

class AddBatchVideoResponseModel(
    var data: AddBatchVideoResponseModel.Data? = null
) {
    class Data(
        var shareabilityData: AppSharingData? = null
    )
}
