package co.valmera.app.data.model.tutorStudentdetails

class StudentDetails
