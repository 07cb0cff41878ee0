/*
 * Base holder for test list rows; each subclass binds one item together with the listener.
 */
package app.test.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class TestViewHolder(view: View):RecyclerView.ViewHolder(view) {

    abstract fun bind(uiModel: TestListItem, interactionListener: TestInteractionListener)
}
