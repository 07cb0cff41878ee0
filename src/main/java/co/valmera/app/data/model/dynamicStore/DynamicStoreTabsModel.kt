package co.valmera.app.data.model.dynamicStore

open class DynamicStoreTabsModel
