/*
 * Describes one resource item: id, title, key, type, host, content, watermark and thumbnail URLs,
 * creator name, duration text and tags. Its Int flags isLive, isHidden and speedControl are null
 * when unset.
 */
package co.valmera.app.data.model.resources

import co.valmera.app.data.model.base.NameId

class ResourceItem(
    var id: Int = 0,
    var title: String? = null,
    var key: String? = null,
    var type: String = "",
    var host: Int? = null,
    var url: String? = null,
    var watermarkUrl: String? = null,
    var thumbnailUrl: String? = null,
    var createdByName: String = "",
    var duration: String? = null,
    var isLive: Int? = null,
    var isHidden: Int? = null,
    var speedControl: Int? = null,
    var tags: ArrayList<NameId>? = null
)
