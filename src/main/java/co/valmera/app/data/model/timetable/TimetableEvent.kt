package co.valmera.app.data.model.timetable

class TimetableEvent(
    var id: Int = 0,
    var name: String? = null,
    var startTime: String? = null
)
