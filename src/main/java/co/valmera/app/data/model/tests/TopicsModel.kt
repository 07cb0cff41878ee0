/*
 * Splits topics into tutor and other lists, each nullable.
 */
package co.valmera.app.data.model.tests

class TopicsModel(
    var topics: TopicsModel.Topics? = null
) {
    class Topics(
        var tutorTopics: ArrayList<Topic>? = null,
        var otherTopics: ArrayList<Topic>? = null
    )
}
