package co.valmera.app.data.model.tests.stats

import co.valmera.app.data.model.tests.TestSections

class StudentMarks(
    var studentId: Int? = null,
    var isPresent: Int = 0,
    var marks: Double? = null,
    var sectionsList: ArrayList<TestSections>? = null
)
