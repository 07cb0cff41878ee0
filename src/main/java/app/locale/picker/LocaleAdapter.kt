/*
 * Shows LocaleModel rows in a RecyclerView through data binding and reports taps to the callback
 * given at construction. ListAdapter works out list changes with LocaleDiffCallback.
 */
package app.locale.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLanguageBinding
import co.valmera.app.data.model.LocaleModel

class LocaleAdapter(
    private val itemClickCallBack: (LocaleModel) -> Unit
) : ListAdapter<LocaleModel, LocaleAdapter.LocaleViewHolder>(
    LocaleDiffCallback()
) {
    override fun onBindViewHolder(holder: LocaleViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocaleViewHolder {
        return LocaleViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class LocaleViewHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun onItemClicked(model: LocaleModel, view: View) {
            itemClickCallBack(model)
        }

        fun bind(position: Int) {
            val localeData = getItem(position)

            binding.locale = localeData
            // Applies the new values at once instead of on the next frame, so a recycled row does
            // not briefly show its previous locale.
            binding.executePendingBindings()


            // The listener is replaced on every bind, so a recycled row always reports the item it
            // currently shows.
            itemView.setOnClickListener {
                onItemClicked(localeData, it)
            }
        }
    }
}
