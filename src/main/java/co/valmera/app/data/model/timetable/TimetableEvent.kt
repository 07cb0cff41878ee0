/*
 * Describes one timetable entry. startTime is a string and test is an optional TestBaseModel.
 */
package co.valmera.app.data.model.timetable

import co.valmera.app.data.model.base.TestBaseModel

class TimetableEvent(
    var id: Int = 0,
    var name: String? = null,
    var startTime: String? = null,
    var test: TestBaseModel? = null
)
