package co.valmera.app.data.model.caretaker

open class GetCaretakersModel
