/*
 * Reuses CreateTestOkModel.Data, so a practice test carries the same URL and ids.
 */
package co.valmera.app.data.model.tests.practiceTest

import co.valmera.app.data.model.tests.CreateTestOkModel

class CreatedPracticeTestResponse(
    var data: CreateTestOkModel.Data? = null
)
