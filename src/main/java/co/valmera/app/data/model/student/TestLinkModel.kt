/*
 * Wraps a nullable test link that holds a URL and an Int test type.
 */
package co.valmera.app.data.model.student

class TestLinkModel(
    var testLink: TestLinkModel.TestLink? = null
) {
    class TestLink(
        var url: String? = null,
        var onlineTestType: Int? = null
    )
}
