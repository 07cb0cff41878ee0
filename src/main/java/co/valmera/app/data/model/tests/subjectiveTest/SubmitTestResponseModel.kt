/*
 * Holds a nullable preview deeplink inside a data object that defaults to non-null.
 */
package co.valmera.app.data.model.tests.subjectiveTest

import co.valmera.app.data.model.common.deeplink.DeeplinkModel

class SubmitTestResponseModel(
    var data: SubmitTestResponseModel.Data = SubmitTestResponseModel.Data()
) {
    class Data(
        var previewDeeplink: DeeplinkModel? = null
    )
}
