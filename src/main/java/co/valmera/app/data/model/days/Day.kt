package co.valmera.app.data.model.days

open class Day
