package co.valmera.app.data.model.tests.stats

class BatchStats(
    var students: ArrayList<StudentMarks> = ArrayList()
)
