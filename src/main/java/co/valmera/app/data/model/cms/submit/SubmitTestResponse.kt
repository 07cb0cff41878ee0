package co.valmera.app.data.model.cms.submit

open class SubmitTestResponse
