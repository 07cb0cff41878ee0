/*
 * Shows each emblem's text in upper case inside a tag view whose padding depends on the adapter's
 * layoutType. onCreateViewHolder picks larger padding for the image carousel layout and smaller
 * padding for every other layout. It stores the values in adapter fields that every holder reads
 * in bind, so all rows share one pair of values.
 */
package app.dashboard.cards.v2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.wellenia.EmblemModel
import com.intuit.sdp.R
import app.ui.binding.TagItemBinding
import app.util.AppHelper

class EmblemAdapter(val items: ArrayList<EmblemModel>?, val layoutType: Int) : RecyclerView.Adapter<EmblemAdapter.EmblemViewHolder>() {

    /**
     * Both paddings stay -1 until the first onCreateViewHolder call; RecyclerView creates a holder
     * before binding it, so bind never sees these starting values.
     */
    private var verticalPadding: Int = -1
    private var horizontalPadding: Int = -1

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(viewHolder: EmblemViewHolder, position: Int) {
        val item = items?.get(position)
        item?.let { viewHolder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmblemViewHolder {
        if (layoutType == AppHelper.HomeCardType.COURSE_IMAGE_CAROUSEL_V2.value) {
            verticalPadding = parent.context.resources.getDimensionPixelSize(R.dimen._4sdp)
            horizontalPadding = parent.context.resources.getDimensionPixelSize(R.dimen._8sdp)
        } else {
            verticalPadding = parent.context.resources.getDimensionPixelSize(R.dimen._2sdp)
            horizontalPadding = parent.context.resources.getDimensionPixelSize(R.dimen._4sdp)
        }

        val binding = TagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EmblemViewHolder(binding)
    }

    inner class EmblemViewHolder(private val binding: TagItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(emblemModel: EmblemModel) {
            binding.textView.text = emblemModel.text?.uppercase()
            binding.textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
    }

}
