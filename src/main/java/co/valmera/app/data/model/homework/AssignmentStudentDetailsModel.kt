package co.valmera.app.data.model.homework

open class AssignmentStudentDetailsModel
