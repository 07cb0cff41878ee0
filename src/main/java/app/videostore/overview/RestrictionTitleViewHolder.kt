/*
 * Binds one restriction-title row: the title text, and whether the status label is visible,
 * derived from the model's viewRestrictionStatus flag. create inflates the row from the parent's
 * context without attaching it, leaving that to the RecyclerView.
 */
package app.videostore.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.R

import app.inject.payactivity.visibilityFromBoolean

class RestrictionTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(restrictionTitle: RestrictionTitle?) {
        // A null model returns with no changes, so a recycled row keeps its previous text and
        // visibility.
        restrictionTitle?.let {
            itemView.findViewById<TextView>(R.id.tv_view_restriction_title)!!.apply {
                text = restrictionTitle.title
            }
            itemView.findViewById<TextView>(R.id.tv_view_restriction_status)!!.apply {
                visibility = restrictionTitle.viewRestrictionStatus.visibilityFromBoolean()
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, layoutId: Int = R.layout.item_restriction_title): RestrictionTitleViewHolder {
            return RestrictionTitleViewHolder(
                LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            )
        }
    }
}
