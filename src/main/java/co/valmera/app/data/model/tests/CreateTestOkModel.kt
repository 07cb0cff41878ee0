/*
 * Carries a created test's id in either of two nested shapes. createTest pairs it with sharing
 * data, and data pairs it with a web view URL and a test id.
 */
package co.valmera.app.data.model.tests

import co.valmera.app.ui.common.appWelronix.data.AppSharingData

class CreateTestOkModel(
    var createTest: CreateTestOkModel.CreateTest? = null,
    var data: CreateTestOkModel.Data? = null
) {
    class CreateTest(
        var batchTestId: Int? = null,
        var appShareabilityData: AppSharingData? = null
    )
    class Data(
        var webViewUrl: String? = null,
        var batchTestId: Int? = null,
        var testId: Int? = null
    )
}
