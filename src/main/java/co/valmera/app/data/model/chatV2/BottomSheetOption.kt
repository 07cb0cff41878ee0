package co.valmera.app.data.model.chatV2

open class BottomSheetOption {
    var icon: String? = null
    var text: String? = null
}
