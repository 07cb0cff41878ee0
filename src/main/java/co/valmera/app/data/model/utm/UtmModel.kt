/*
 * Holds the utm_ fields plus anid as nullable strings. It implements Serializable, which lets it
 * go into an Intent or Bundle as a Serializable extra.
 */
package co.valmera.app.data.model.utm

import java.io.Serializable

class UtmModel(
    var utm_source: String? = null,
    var utm_medium: String? = null,
    var utm_campaign: String? = null,
    var utm_term: String? = null,
    var utm_content: String? = null,
    var anid: String? = null
) : Serializable
