package co.valmera.app.data.model.hms.responseModel

open class HmsStreamUrlResponse
