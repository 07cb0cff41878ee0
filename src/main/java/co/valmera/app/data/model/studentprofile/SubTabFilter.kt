/*
 * Holds one nullable filter key. Tab and SubTabs each keep lists of these.
 */
package co.valmera.app.data.model.studentprofile

class SubTabFilter(
    var key: String? = null
)
