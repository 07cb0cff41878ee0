package co.valmera.app.data.model.timetable

class TimetableEvent
