package co.valmera.app.data.model.signups

class AllStudentsResponse
