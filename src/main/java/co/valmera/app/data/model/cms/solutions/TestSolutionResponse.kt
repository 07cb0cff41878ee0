package co.valmera.app.data.model.cms.solutions

open class TestSolutionResponse
