/*
 * Shows a vertical list of course sections, each with a title, an optional view-all button and its
 * own horizontal row of cards run by a CourseCardAdapter. Sections load lazily. Binding an
 * unloaded section asks FooterListener.onLoadCourses to fetch it, and the owner then hands the
 * result to setCourses, which fills the section and triggers a rebind. Card taps reach this
 * adapter as a CourseClickListener and are passed up to the FooterListener, while view-all taps go
 * through DeeplinkRouter.
 */
package app.videostore.overview

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DeeplinkRouter
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.videostore.course.CourseBaseModel
import co.valmera.app.data.model.videostore.course.CourseFooterModel
import co.valmera.app.data.model.videostore.course.CourseListModel

class CourseFooterAdapter(private var cards: ArrayList<CourseFooterModel>, var listener: FooterListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), CourseCardAdapter.CourseClickListener {
    /**
     * One pool is shared by every inner row, so card views scrolled out of one section can be
     * reused by another section.
     */
    val recycledViewPool = RecyclerView.RecycledViewPool()

    private fun onViewAllClick(position: Int, holder: RecyclerView.ViewHolder, view: View) {
        if (cards[position].viewAll?.deeplink != null) {
            cards[position].viewAll?.deeplink?.let { DeeplinkRouter.handleDeeplink(holder.itemView.context, it) }
        }
    }

    override fun onCourseClick(course: CourseBaseModel) {
        listener.onCourseClick(course)
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    fun setCards(cardData: ArrayList<CourseFooterModel>) {
        cards.clear()
        cards.addAll(cardData)
        notifyDataSetChanged()
    }

    /**
     * A null course list leaves the section unloaded, so its next bind calls onLoadCourses again.
     * A non-null list, even an empty one, marks the section loaded.
     */
    fun setCourses(position: Int, courseList: CourseListModel.CourseList) {
        val courses = courseList.courses
        if (courses != null) {
            cards[position].isListLoaded = true
            cards[position].list.clear()
            // The section's list is refilled in place, so any card adapter already holding this
            // list object sees the new courses.
            cards[position].list.addAll(courses)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val footerHolder = holder as FooterViewHolder
        println(cards[position].title)
        // Each bind builds a fresh horizontal layout manager and card adapter for the row. The
        // initial prefetch lets the row lay out 4 cards ahead when it nears the screen.
        val llmr = LinearLayoutManager(footerHolder.recyclerView.context, RecyclerView.HORIZONTAL, false)
        llmr.initialPrefetchItemCount = 4
        val adapter =
                CourseCardAdapter(holder.itemView.context, cards[position].list, this)
        footerHolder.recyclerView.apply {
            layoutManager = llmr
            this.adapter = adapter
            setRecycledViewPool(recycledViewPool)
        }
        if (cards[position].viewAll != null) {
            // View all appears only for a loaded section that has a deeplink and more courses than
            // limitingFactor. For example, with limitingFactor 4, five courses show the button and
            // four hide it. Blank button text falls back to the view_all string.
            if (cards[position].isListLoaded && cards[position].viewAll?.deeplink != null && cards[position].list.size > cards[position].limitingFactor) {
                footerHolder.viewAllButton.visibility = View.VISIBLE
                footerHolder.viewAllButton.text = if (!TextUtils.isEmpty(cards[position]?.viewAll?.text)) cards[position]?.viewAll?.text else ValmeraApplication.context.getString(R.string.view_all)
            } else{
                footerHolder.viewAllButton.visibility = View.GONE
            }
        } else{
            footerHolder.viewAllButton.visibility = View.GONE
        }
        footerHolder.viewAllButton.setOnClickListener {
            onViewAllClick(position, holder, it)
        }
        if (!cards[position].isListLoaded) {
            listener.onLoadCourses(position, cards[position].url)
        }
        footerHolder.title.text = cards[position].title
        footerHolder.title.visibility = View.VISIBLE
        // Empty sections, including those still waiting for courses, are hidden but still hold
        // their position in the list.
        holder.itemView.visibility = if (cards[position].list.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_store_footer, parent, false)
        return FooterViewHolder(view)
    }

    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title = itemView.findViewById<TextView>(R.id.tv_header)!!
        val viewAllButton = itemView.findViewById<TextView>(R.id.tv_view_all)!!
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.rv_course)!!

    }

    interface FooterListener {
        fun onLoadCourses(position: Int, courseUrl: String)
        fun onCourseClick(course: CourseBaseModel)
    }
}
