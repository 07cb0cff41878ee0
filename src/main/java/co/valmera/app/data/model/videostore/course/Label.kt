package co.valmera.app.data.model.videostore.course

class Label(
    var text: String? = null,
    var icon: String? = null,
    var color: String? = null,
    var bgColor: String? = null,
    var iconUrl: String? = null,
    var txt: String? = null,
    var epoch1: Long? = null,
    var epoch2: Long? = null
)
