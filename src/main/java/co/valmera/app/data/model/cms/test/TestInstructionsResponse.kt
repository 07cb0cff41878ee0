package co.valmera.app.data.model.cms.test

open class TestInstructionsResponse {
    var testInstructionsData: String? = null
}
