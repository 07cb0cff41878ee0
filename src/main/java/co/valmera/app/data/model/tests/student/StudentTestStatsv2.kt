package co.valmera.app.data.model.tests.student

class StudentTestStatsv2
