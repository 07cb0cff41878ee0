package co.valmera.app.data.model.student.dashboard

import co.valmera.app.data.model.base.BatchBaseModel

/** The student's dashboard: the batches the student is in, each (by its code) with its tests. */
class StudentDashboard(
    var batches: ArrayList<BatchBaseModel>? = null
)
