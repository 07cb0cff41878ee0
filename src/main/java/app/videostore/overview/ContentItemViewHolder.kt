/*
 * Binds one RestrictionContent entry into a row: its content text, plus a check icon or a numbered
 * position depending on contentPosition. create inflates the row, and bind looks up its views on
 * each call. A null entry leaves the row untouched.
 */
package app.videostore.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import app.inject.payactivity.isNullOrInvalid
import app.inject.payactivity.isValidInt
import app.inject.payactivity.visibilityFromBoolean
import co.valmera.app.R

class ContentItemViewHolder(view: View) : RecyclerView.ViewHolder(view){

    companion object {
        /**
         * Any layout passed here must contain tv_content_desc, iv_check and tv_content_position,
         * because bind looks each of them up with !!.
         */
        fun create(parent: ViewGroup, @LayoutRes layoutId: Int = R.layout.item_recipients_item): ContentItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return ContentItemViewHolder(view)

        }
    }

    fun bind(w: RestrictionContent?) {
        w?.let {
            itemView.apply {
                findViewById<TextView>(R.id.tv_content_desc)!!.text = w.content
                findViewById<ImageView>(R.id.iv_check)!!.visibility =
                    (w.contentPosition.isNullOrInvalid()).visibilityFromBoolean()

                findViewById<TextView>(R.id.tv_content_position)!!.visibility = (w.contentPosition.isValidInt()).visibilityFromBoolean()
                // The position is printed with a trailing dot, so contentPosition 3 gives "3.".
                findViewById<TextView>(R.id.tv_content_position)!!.text = "${w.contentPosition}."

                // A numbered entry such as 3 sets 14sp text in color_DE333333 on both views. At -1
                // only the description is restyled, to 16sp black.
                if (w.contentPosition != -1) {
                    findViewById<TextView>(R.id.tv_content_desc)!!.textSize = 14F
                    findViewById<TextView>(R.id.tv_content_position)!!.textSize = 14F

                    findViewById<TextView>(R.id.tv_content_desc)!!.setTextColor(getColor(context, R.color.color_DE333333))
                    findViewById<TextView>(R.id.tv_content_position)!!.setTextColor(getColor(context, R.color.color_DE333333))
                } else {
                    findViewById<TextView>(R.id.tv_content_desc)!!.textSize = 16F
                    findViewById<TextView>(R.id.tv_content_desc)!!.setTextColor(getColor(context, R.color.black))
                }
            }
        }
    }
}
