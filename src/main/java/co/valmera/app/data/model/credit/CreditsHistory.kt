package co.valmera.app.data.model.credit

open class CreditsHistory
