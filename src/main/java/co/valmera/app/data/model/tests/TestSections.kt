package co.valmera.app.data.model.tests

class TestSections(
    var id: Int? = null,
    var sectionName: String? = null,
    var maxMarks: Double? = null,
    var scoredMarks: Double? = null
)
