/*
 * Pairs a nullable id with a nullable topic name.
 */
package co.valmera.app.data.model.tests

class Topic(
    var id: Int? = null,
    var name: String? = null
)
