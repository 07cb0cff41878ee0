/*
 * Builds a divider row from R.layout.divider with 10dp of vertical padding on ll_container and
 * returns it as a ContentItemViewHolder. The protected constructor leaves create as the way to get
 * one.
 */
package app.videostore.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.inject.payactivity.dpToPx
import co.valmera.app.R

class DividerViewHolder protected constructor(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(parent: ViewGroup, @LayoutRes layoutId: Int = R.layout.divider): ContentItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            // dpToPx converts 10dp using the view's context, so the padding follows screen
            // density.
            view.findViewById<LinearLayout>(R.id.ll_container)!!.setPadding(0, 10.dpToPx(view.context), 0, 10.dpToPx(view.context))
            return ContentItemViewHolder(view)

        }
    }
}
