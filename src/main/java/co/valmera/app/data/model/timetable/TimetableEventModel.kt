/*
 * Wraps the timetable event list, which is empty by default, inside a nullable holder.
 */
package co.valmera.app.data.model.timetable

class TimetableEventModel(
    var events: TimetableEventModel.Events? = null
) {
    class Events(
        var timetableEvents: ArrayList<TimetableEvent> = ArrayList()
    )
}
