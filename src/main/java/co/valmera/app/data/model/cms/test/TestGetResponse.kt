package co.valmera.app.data.model.cms.test

open class TestGetResponse
