package co.valmera.app.data.model.gradingSetting

open class GradeResponse
