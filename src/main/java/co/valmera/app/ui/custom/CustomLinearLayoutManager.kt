package co.valmera.app.ui.custom

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical LinearLayoutManager for the card feed, whose cards are replaced while a layout may be
 * running: an inconsistency found during layout is logged instead of crashing the screen.
 */
class CustomLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("CustomLinearLayoutManager", "Inconsistency detected during layout", e)
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
