package co.valmera.app.data.model.chatV2

open class ReportAbusiveChat
