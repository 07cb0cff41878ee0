/*
 * Drives a RecyclerView that shows a bundle recommendation as a header row, the course rows from
 * the model's key groups, a section row, and then the course rows from its value groups.
 * setBundleData flattens both group lists into one keys list and records each course id's group
 * index in two maps. getItemViewType and onBindViewHolder use those maps to turn an adapter
 * position into a row kind and a keys index. Tapping a course row's badge or price toggles its id
 * in selectedIds. Adding a course clears any selected courses in the opposite list's group with
 * the same index, reports the set to the hosting activity through SelectionListener and rebinds
 * all rows.
 */
package bundle.recommend.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.R
import co.valmera.app.data.model.bundlerecommendation.BaseBundleModel
import co.valmera.app.data.model.bundlerecommendation.Data
import co.valmera.app.data.model.bundlerecommendation.Key
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.ui.common.zalnoria.RecommendBundleCourseActivity

import app.analytics.CourseStoreAnalytics
import app.ui.binding.BundleRecommendationBinding
import app.ui.binding.DetailTextBinding
import app.ui.binding.ItemTextBaseBinding
import app.util.ErrorLogger
import app.util.ShareHelper
import app.util.ViewUtils

class BundleRecommendAdapter(
    private val context: Context,
    private val course: GetOverviewModel.OverViewCourseModel?
) :
    RecyclerView.Adapter<BundleRecommendAdapter.BaseViewHolder>() {

    private var bundleModel: BaseBundleModel? = null
    private var inflater: LayoutInflater? = null

    /**
     * Either 0 or 1, set by setBundleData: 1 only when the key groups yielded at least one id,
     * giving one header row.
     */
    private var headerCount: Int = 0
    /**
     * Either 0 or 1: 1 only when the value groups yielded at least one id, giving one section row
     * between the two course blocks.
     */
    private var valueSectionCount: Int = 0
    /**
     * Maps a course id from the key groups to the index of its group; a duplicate id keeps the
     * later group's index.
     */
    private val keySectionById: HashMap<Int?, Int?> = HashMap()
    private val valueSectionById: HashMap<Int?, Int?> = HashMap()
    private val keys: MutableList<Key?> = ArrayList()
    private val selectedIds = HashSet<Int?>()
    /**
     * The unchecked cast runs at construction, so building the adapter with any Context that is
     * not a RecommendBundleCourseActivity throws ClassCastException.
     */
    private val listener: SelectionListener = context as RecommendBundleCourseActivity

    // Clears the selection in the other list's section with the same index
    fun deselectSection(id: Int?) {
        when {
            keySectionById.containsKey(id) -> deselectValueSection(keySectionById[id])
            valueSectionById.containsKey(id) -> deselectKeySection(valueSectionById[id])
        }
    }

    /**
     * Header row, every course from both lists, and the section row; for example 1 + 5 + 1 = 7
     * rows with three key courses and two value courses.
     */
    override fun getItemCount(): Int {
        return headerCount + keys.size + valueSectionCount
    }

    /**
     * Position 0 is always the header; the section row sits right after the key courses. With
     * three distinct key ids it is at 1 + 3 = 4, and every other position is a course row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> R.layout.item_header_bundle_layout
            valueSectionById.isNotEmpty() && position == headerCount + keySectionById.size ->
                R.layout.item_section_layout

            else -> R.layout.item_recommend_course
        }
    }

    /**
     * Empties the list and the selection but leaves bundleModel in place; setBundleData refills
     * everything.
     */
    fun reset() {
        headerCount = 0
        valueSectionCount = 0
        keySectionById.clear()
        valueSectionById.clear()
        keys.clear()
        selectedIds.clear()
        notifyDataSetChanged()
    }

    fun getContext(): Context {
        return this.context
    }

    abstract class BaseViewHolder(binding: ViewDataBinding) :
        RecyclerView.ViewHolder(
            binding.getRoot()
        ) {
        abstract fun bind(data: Data?, key: Key?)
    }

    /**
     * Keys are appended before values so that the keys list runs in the same order as the course
     * rows on screen, which onBindViewHolder relies on.
     */
    fun setBundleData(list: BaseBundleModel) {
        this.bundleModel = list
        keySectionById.clear()
        valueSectionById.clear()
        keys.clear()
        selectedIds.clear()
        // Process keys first
        list.data?.keys?.let { keyList ->
            for (groupIndex in keyList.indices) {
                val group = keyList.get(groupIndex)
                for (key in group) {
                    // The group index is what links a key group to the value group with the same
                    // index in deselectSection.
                    keySectionById[key.id] = groupIndex
                    keys.add(key)
                }
            }
        }
        headerCount = if (keySectionById.isEmpty()) 0 else 1
        // Then process values after keys
        list.data?.value?.let { valueList ->
            for (groupIndex in valueList.indices) {
                val group = valueList.get(groupIndex)
                for (key in group) {
                    valueSectionById.put(key.id, groupIndex)
                    keys.add(key)
                }
            }
        }
        valueSectionCount = if (valueSectionById.isEmpty()) 0 else 1
        Log.d("BUNDLE_LIST", "size : " + this.keys.size)
        notifyDataSetChanged()
    }

    /**
     * The inflater is created once from the first parent's context and reused for all later rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        // Only the three layout ids returned by getItemViewType are handled; any other viewType
        // leaves holder unset and reading it throws.
        lateinit var holder: BaseViewHolder
        when (viewType) {
            R.layout.item_header_bundle_layout -> {
                val headerBinding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater!!,
                    R.layout.item_header_bundle_layout,
                    parent, false
                ) as DetailTextBinding
                holder = HeaderViewHolder(headerBinding)
            }

            R.layout.item_recommend_course -> {
                val courseBinding =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        inflater!!,
                        R.layout.item_recommend_course,
                        parent, false
                    ) as BundleRecommendationBinding
                holder = CourseViewHolder(courseBinding)
            }

            R.layout.item_section_layout -> {
                val sectionBinding =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        inflater!!,
                        R.layout.item_section_layout,
                        parent, false
                    ) as ItemTextBaseBinding
                holder = SectionViewHolder(sectionBinding)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A course row takes the key of its position: the key list's after the header, the value list's after the section row
        val index = position - headerCount - if (valueSectionCount > 0 && position > headerCount + keySectionById.size) 1 else 0
        // With headerCount 1, three key courses and a section row, position 2 gives index 1, while
        // position 5 skips the section row and gives 5 - 1 - 1 = 3, the first value course. Header
        // and section rows get a null key and read only from data.
        holder.bind(bundleModel?.data, if (holder is CourseViewHolder) keys.getOrNull(index) else null)
    }

    /**
     * The argument is a group index, not a course id: every key course whose recorded group equals
     * it is collected first and then removed from selectedIds.
     */
    fun deselectKeySection(id: Int?) {
        id?.let {
            // Ids that belong to the given section
            val entries = LinkedHashMap<Int?, Int?>()
            keySectionById.forEach { (key, value) ->
                if (value == id) {
                    entries[key] = value
                }
            }
            // Drop them from the selection
            for (key in entries.keys) {
                if (selectedIds.contains(key))
                    selectedIds.remove(key)
            }
        }
    }

    /**
     * Same as deselectKeySection, but matches against the value groups' indices.
     */
    fun deselectValueSection(id: Int?) {
        id?.let {
            // Ids that belong to the given section
            val entries = LinkedHashMap<Int?, Int?>()
            valueSectionById.forEach { (key, value) ->
                if (value == id) {
                    entries[key] = value
                }
            }
            // Drop them from the selection
            for (key in entries.keys) {
                if (selectedIds.contains(key))
                    selectedIds.remove(key)
            }
        }
    }

    /**
     * Fills the header from data.heading: its text goes to secondaryText and its emblem text to
     * primaryText.
     */
    inner class HeaderViewHolder(private val binding: DetailTextBinding) : BaseViewHolder(binding) {
        override fun bind(data: Data?, key: Key?) {
            binding.secondaryText = (data?.heading?.text)
            binding.primaryText = (data?.heading?.emblem?.text)
        }
    }

    inner class SectionViewHolder(private val binding: ItemTextBaseBinding) :
        BaseViewHolder(binding) {
        override fun bind(data: Data?, key: Key?) {
            binding.textView.text = data?.divisionEmblem?.text
        }
    }

    inner class CourseViewHolder(private val binding: BundleRecommendationBinding) :
        BaseViewHolder(binding) {
        /**
         * Every view property is set on each bind because holders are recycled between rows.
         */
        override fun bind(data: Data?, key: Key?) {
            binding.key = key
            // The button shows Remove for a selected course and Add otherwise, so a full rebind
            // reflects selectedIds.
            if (selectedIds.contains(key?.id))
                updateButton(binding.tvPrice, binding.ivBadge, SelectionState.RemoveState)
            else
                updateButton(binding.tvPrice, binding.ivBadge, SelectionState.AddState)
            val drawable = ErrorLogger.getDrawable(R.drawable.rectangle, getContext())
            ErrorLogger.getDrawable(R.drawable.bg_left_label_triangle, getContext())
            // Without label text the duration and arrow views are hidden; otherwise the rectangle
            // drawable is tinted with the label's bgColor behind tvFeatures, falling back to
            // black.
            if (key?.label?.text.isNullOrEmpty()) {
                binding.tvDuration.visibility = View.GONE
                binding.ivArrow.visibility = View.GONE
            } else {
                ViewUtils.setDrawableBackgroundColor(
                    drawable,
                    binding.tvFeatures,
                    key?.label?.bgColor,
                    "#000000"
                )
                ViewUtils.setTextColorSafe(binding.tvFeatures, key?.label?.color, "#000000")
            }
            Log.d(
                "TAG_VALUE",
                "check: ${key?.tag?.bgTriangleColor}"
            )
            binding.ivThumb.visibility = View.GONE
            // The tag block is shown only when the tag has text, and it then writes its own text
            // and colours into tvFeatures.
            if (key?.tag?.text.isNullOrEmpty()) {
                binding.llDuration.visibility = View.GONE
            } else {
                binding.llDuration.visibility = View.VISIBLE
                binding.tvFeatures.text = key?.tag?.text
                Log.d(
                    "TAG_VALUE",
                    "check: ${key?.tag?.bgTriangleColor}"
                )
                // Color.parseColor throws on a string it cannot read; runCatching turns that into
                // null, so isBgTriangle is true only when the colour parsed.
                val isBgTriangle = key?.tag?.let { tag ->
                    runCatching { Color.parseColor(tag.bgTriangleColor) }.getOrNull()?.let {
                        binding.ivArrow.visibility = View.VISIBLE
                        // A tag with a valid bgTriangleColor shows the arrow tinted with it.
                        binding.ivArrow.setColorFilter(it)
                        true
                    }
                } ?: false
                // Otherwise the arrow keeps its space but is hidden.
                if (!isBgTriangle) binding.ivArrow.visibility = View.INVISIBLE
                // Both background and text fall back to "#FF5454" when the tag's colour is missing
                // or invalid.
                ViewUtils.setBackgroundColorSafe(binding.tvFeatures, key?.tag?.bgColor, "#FF5454")
                ViewUtils.setTextColorSafe(
                    binding.tvFeatures,
                    key?.tag?.color,
                    "#FF5454"
                )
            }
            ViewUtils.loadImageWithPlaceholder(
                binding.ivBundleImage,
                key?.imageUrl,
                R.drawable.course_placeholder
            )
            ViewUtils.setTextColorSafe(binding.tvDuration, key?.label?.color, "#ffffff")
            binding.tvSchedule.text = formatPrice(context, key?.finalPrice)
            // A negative discount hides the original price and the percentage; zero or more shows
            // them, with the original price struck through.
            key?.discount?.let {
                if (it < 0) {
                    binding.tvAction.visibility = View.GONE
                    binding.tvTags.visibility = View.GONE
                } else {
                    binding.tvAction.visibility = View.VISIBLE
                    binding.tvTags.visibility = View.VISIBLE
                    binding.tvAction.paintFlags =
                        binding.tvSchedule.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }
            // The original price is shown in tvAction and the percentage off in tvTags.
            binding.tvAction.text = formatPrice(context, key?.price?.toFloat())
            binding.tvTags.text = formatPercentageOff(key?.price, key?.discount)
            // The badge and the price view both toggle the same selection, so either tap adds or
            // removes the course.
            binding.ivBadge.setOnClickListener {
                onSelectClick(key, this, it)
            }
            binding.tvPrice.setOnClickListener {
                onCardClick(key, this, it)
            }
        }

        private fun onSelectClick(key: Key?, holder: CourseViewHolder, view: View) {
            toggleSelection(key?.name, key?.id, holder.binding.tvPrice, holder.binding.ivBadge)
        }

        private fun onCardClick(key: Key?, holder: CourseViewHolder, view: View) {
            toggleSelection(key?.name, key?.id, holder.binding.tvPrice, holder.binding.ivBadge)
        }
    }

    /**
     * Returns the live set rather than a copy, so later toggles show up in any reference the
     * caller keeps.
     */
    fun getSelectedIds(): HashSet<Int?> = selectedIds

    private fun formatPercentageOff(
        price: Int?,
        discount: Float?
    ): String {
        return if (price != null && discount != null) {
            // The percentage is discount over price, truncated toward zero: price 1000 with
            // discount 250 gives 25, and discount 333 gives 33.
            val percentOff: Int = ((discount / price) * 100).toInt()
            context.getString(R.string.percentage_off, percentOff)
        } else ""
    }

    /**
     * A null price yields an empty string; otherwise the Float's string form is handed to
     * ShareHelper for formatting.
     */
    private fun formatPrice(context: Context?, price: Float?): String {
        return price?.let { priceValueNonNull ->
            ShareHelper.getInstance().formatPrice(priceValueNonNull.toString())
        }.orEmpty()
    }

    sealed class SelectionState {
        object AddState : SelectionState()
        object RemoveState : SelectionState()
    }

    /**
     * Receives the adapter's own selectedIds set after every toggle.
     */
    interface SelectionListener {
        fun onSelectionChanged(selectedIds: HashSet<Int?>?)
    }

    /**
     * view must be non-null, because the colour step dereferences it with !!; the badge icon may
     * be null.
     */
    fun updateButton(view: TextView?, badgeIcon: ImageView?, state: SelectionState) {
        when (state) {
            is SelectionState.AddState -> {
                view?.text = context.getString(R.string.add)
                ViewUtils.loadImageWithDrawable(badgeIcon, null, ErrorLogger.getDrawable(R.drawable.mdi_add, context))
                ViewUtils.setTextColorSafe(view!!, "#52B062", "#ffffff")
            }

            is SelectionState.RemoveState -> {
                view?.text = context.getString(R.string.remove)
                ViewUtils.loadImageWithDrawable(badgeIcon, null, ErrorLogger.getDrawable(R.drawable.remove_item, context))
                ViewUtils.setTextColorSafe(view!!, "#FF4058", "#ffffff")
            }
        }
    }

    /**
     * An id already in the set is removed and only the tapped holder's views are updated.
     * Otherwise the id is added if it is not null, and the matching group in the opposite list is
     * cleared.
     */
    private fun toggleSelection(name: String?, id: Int?, view: TextView?, badgeIcon: ImageView?) {
        if (selectedIds.contains(id)) {
            // Analytics failures are swallowed so that they cannot stop the selection change.
            try {
                val analyticsData = hashMapOf<String, Any>(
                    "ACTION" to "Bundling remove click"
                )
                CourseStoreAnalytics.trackStoreBaseEvent(context, analyticsData)
            } catch (e: Exception) {
            }
            selectedIds.remove(id)
            updateButton(view, badgeIcon, SelectionState.AddState)
            Toast.makeText(
                context, context.getString(R.string.name_removed),
                Toast.LENGTH_SHORT
            ).show()
            // The removal path does not call notifyDataSetChanged, since no other row's state
            // changes.
            listener.onSelectionChanged(selectedIds)
        } else {
            id?.let {
                try {
                    val analyticsData = hashMapOf<String, Any>(
                        "ACTION" to "Bundling add click"
                    )
                    CourseStoreAnalytics.trackStoreBaseEvent(context, analyticsData)
                } catch (e: Exception) {
                }
                Toast.makeText(
                    context, String.format(context.getString(R.string.name_added), name),
                    Toast.LENGTH_SHORT
                ).show()
                // Add and Remove share one set, so a course id present in both lists is selected
                // in both places at once.
                selectedIds.add(it)
            }

            // A newly added key course clears the selected value courses of the same group index,
            // and a value course clears the key courses.
            deselectSection(id)
            listener.onSelectionChanged(selectedIds)
            // The whole list is rebound so that rows deselected by deselectSection switch back to
            // Add.
            notifyDataSetChanged()
        }
    }
}
