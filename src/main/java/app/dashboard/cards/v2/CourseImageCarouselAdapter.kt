/*
 * Binds a list of course cards to view holders built from the popular-course layout. Before each
 * bind, it tags the holder with the current card type. The callbacks and source screen go to every
 * holder when it is created.
 */
package app.dashboard.cards.v2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.wellenia.ScheduleCardCallbacks
import app.wellenia.holders2.CourseImageCarouselViewHolder
import app.ui.binding.DynamicCardPopularCourseBinding
import app.util.AppHelper
import co.valmera.app.data.model.wellenia.CardResponseModel

class CourseImageCarouselAdapter(
    private val cards: ArrayList<CardResponseModel>,
    private val adapterCallback: ScheduleCardCallbacks,
    val sourceScreen: String?,
) : RecyclerView.Adapter<CourseImageCarouselViewHolder>() {

    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(holder: CourseImageCarouselViewHolder, position: Int) {
        // Read on every bind, so a typeOverride set after creation reaches rows as they are next
        // bound.
        holder.cardKey = cardType

        holder.bind(cards[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseImageCarouselViewHolder {
        val binding = DynamicCardPopularCourseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CourseImageCarouselViewHolder(binding, adapterCallback, sourceScreen)
    }

    var typeOverride: String? = null
    /**
     * A null or empty override falls back to the COURSE_IMAGE_CAROUSEL_V2 enum name.
     */
    val cardType: String get() = typeOverride?.takeIf { it.isNotEmpty() } ?: AppHelper.HomeCardType.COURSE_IMAGE_CAROUSEL_V2.name
}
