/*
 * Binds a list of course models into course cards. Each card shows a cover image, a name and an
 * optional colored label, and card taps go to a CourseClickListener. The adapter reads straight
 * from the list object it is given, so edits its owner makes to that list show up once a change is
 * notified. onCreateViewHolder inflates each card and caches its views in CourseViewHolder, and
 * onBindViewHolder fills them for a position.
 */
package app.videostore.overview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.videostore.course.CourseBaseModel

class CourseCardAdapter(var context: Context, var list: ArrayList<CourseBaseModel>, var listener: CourseClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as CourseViewHolder
        val course = list[position]

        ViewUtils.loadImageWithPlaceholder(vh.cover, course.thumbnail, R.drawable.course_placeholder)
        vh.title.text = course.name
        // The label shows only when the tag exists and has non-empty text. Otherwise the whole
        // container is set to GONE, so a recycled card does not keep an earlier course's label.
        if(course.tag != null && !TextUtils.isEmpty(course.tag?.text)){
            vh.labelContainer.visibility = View.VISIBLE
            vh.labelText.text = course.tag?.text
            // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on text it cannot parse, so empty strings are skipped
            // before it is called.
            if(!TextUtils.isEmpty(course.tag?.color))
            vh.labelText.setTextColor(Color.parseColor(course.tag?.color))
            // One background color is applied to the label text's background and, as a color
            // filter, to the triangle image next to it.
            if(!TextUtils.isEmpty(course.tag?.bgColor)) {
                vh.labelText.setBackgroundColor(Color.parseColor(course.tag?.bgColor))
            vh.labelTriangle.setColorFilter(Color.parseColor(course.tag?.bgColor))
            }
        }else
            vh.labelContainer.visibility = View.GONE
        holder.itemView.setOnClickListener { onItemClick(position) }
    }

    /**
     * Maps the bound position back to its course in the list and passes that model to the
     * listener.
     */
    private fun onItemClick(position:Int) {
        listener.onCourseClick(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = CourseViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_video_store_course_footer, parent, false))
        return holder
    }

    inner class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder, and the !! makes a missing id fail when the
         * holder is created rather than later during binding.
         */
        val cover = itemView.findViewById<ImageView>(co.april2019.raksha.R.id.iv_course_cover)!!
        val title = itemView.findViewById<TextView>(co.april2019.raksha.R.id.tv_title)!!
        val labelContainer = itemView.findViewById<LinearLayout>(R.id.ll_left_label)!!
        val labelText = itemView.findViewById<TextView>(co.april2019.raksha.R.id.tv_left_label)!!
        val labelTriangle = itemView.findViewById<ImageView>(co.april2019.raksha.R.id.iv_left_label_triangle)!!

    }

    interface CourseClickListener {
        fun onCourseClick(course: CourseBaseModel)
    }
}
