package co.valmera.app.data.model.base

open class ToolbarItem
