/*
 * Treats two locales as the same row when their language codes match, and as unchanged only when
 * equals says so.
 */
package app.locale.picker

import androidx.recyclerview.widget.DiffUtil
import co.valmera.app.data.model.LocaleModel

class LocaleDiffCallback : DiffUtil.ItemCallback<LocaleModel>() {

    override fun areItemsTheSame(oldItem: LocaleModel, newItem: LocaleModel): Boolean {
        return oldItem.languageCode == newItem.languageCode
    }

    override fun areContentsTheSame(oldItem: LocaleModel, newItem: LocaleModel): Boolean {
        return oldItem == newItem
    }

}
