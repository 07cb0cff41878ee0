package co.valmera.app.data.model.hms.v3

open class JoinHmsSessionResponseV3
