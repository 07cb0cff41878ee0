package co.valmera.app.data.model.drawer

open class DrawerOptionsModel
