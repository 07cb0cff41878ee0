/*
 * Describes one info field with its value, a second value, type, key, options and placeholder. id
 * defaults to 0, while every other field, including the Int flags, is nullable.
 */
package co.valmera.app.data.model.studentprofile.info

class InfoItemModel(
    var id: Int = 0,
    var parentId: Int? = null,
    var subSectionName: String? = null,
    var value: String? = null,
    var value2: String? = null,
    var type: String? = null,
    var key: String? = null,
    var iconUrl: String? = null,
    var options: String? = null,
    var placeHolder: String? = null,
    var isMandatory: Int? = null,
    var isValueEditable: Int? = null,
    var showOnlyOnEdit: Int? = null,
    var signedUp: Int? = null
)
