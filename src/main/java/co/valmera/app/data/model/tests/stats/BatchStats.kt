package co.valmera.app.data.model.tests.stats

class BatchStats(
    var students: ArrayList<StudentMarks> = ArrayList(),
    /** The test's maximum marks as held (null until its sections or first marks set it). */
    var maxMarks: Double? = null,
    /** The test's sections, with their ids (empty when it has none). */
    var sections: ArrayList<co.valmera.app.data.model.tests.TestSections>? = null
)
