package co.valmera.app.data.model.contact

open class ContactModel
