package app.lorvilix

import androidx.lifecycle.ViewModel
import com.xprep.library.lorvilix.models.SelectedFile

/** The page being annotated, the canvas's mode and the text being wrapped onto it. */
class DoodleViewModel : ViewModel() {
    var state: DoodleState = DoodleState.STATE_IDLE
    var text: String = ""
    var selectedFile: SelectedFile? = null
}
