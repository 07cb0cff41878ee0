package co.valmera.app.data.model.calendarview

open class VerticalDayModelSelected {
    var date: String? = null
}
