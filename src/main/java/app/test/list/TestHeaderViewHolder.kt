/*
 * Binds a section header row: the item's ordinal picks a TestDateType, and each of its three
 * constants maps to one heading string; other item kinds hide the row.
 */
package app.test.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.valmera.app.R
import co.valmera.app.data.model.base.TestBaseModel
import kotlinx.android.synthetic.main.item_batch_test_title.view.*

class TestHeaderViewHolder(view: View):TestViewHolder(view) {
    companion object Factory {
        /**
         * Inflates without attaching, leaving that to the RecyclerView.
         */
        fun create(parent: ViewGroup): TestHeaderViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_batch_test_title,
                    parent,
                    false)
            return TestHeaderViewHolder(view)
        }
    }

    override fun bind(uiModel: TestListItem, interactionListener: TestInteractionListener) {
        if(uiModel is TestListHeaderModel) {
            itemView.run {
                // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException;
                // ordinal 0 is the first declared constant.
                val type = TestBaseModel.TestDateType.values()[uiModel.headerEnumOrdinal]
                // With no else branch, this when must cover every TestDateType constant, so adding
                // one needs a heading here.
                tv_header_text.text = when(type) {
                    TestBaseModel.TestDateType.Completed -> context.getString(R.string.event_completed)
                    TestBaseModel.TestDateType.UpComing -> context.getString(R.string.upcoming)
                    TestBaseModel.TestDateType.OnGoing -> context.getString(R.string.event_ongoing)
                }
            }
        }else {
            itemView.visibility = View.GONE
        }
    }
}
