package co.valmera.app.data.model.hms

data class HmsStudentMetaData(val nordavelStatus: String? = null)
