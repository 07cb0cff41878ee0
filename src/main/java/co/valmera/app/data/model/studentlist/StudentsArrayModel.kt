package co.valmera.app.data.model.studentlist

class StudentsArrayModel
