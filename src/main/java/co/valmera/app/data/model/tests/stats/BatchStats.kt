package co.valmera.app.data.model.tests.stats

class BatchStats(
    var students: ArrayList<StudentMarks> = ArrayList(),
    /** The test's maximum marks as held (null until its sections or first marks set it). */
    var maxMarks: Double? = null
)
