package app.lorvilix.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel

/** Shared by the editor's pages: the last annotated image, read when the editor saves. */
class ParentViewModel : ViewModel() {
    var bitmap: Bitmap? = null
}
