package co.valmera.app.data.model.tests.stats

class TestGrades
