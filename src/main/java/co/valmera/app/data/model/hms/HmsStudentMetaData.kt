package co.valmera.app.data.model.hms

open class HmsStudentMetaData
