package app.ui.dialog

import co.valmera.app.ui.common.bottomSheet.MyBottomSheetDTO

/**
 * Told which option of a BottomSheetHelper sheet was tapped, with the tag the sheet was shown with.
 */
interface BottomSheetListener {
    fun onBottomSheetItemClick(item: MyBottomSheetDTO, tag: String?)
}
