package co.valmera.app.data.model.attendance

open class AttendanceItemModel
