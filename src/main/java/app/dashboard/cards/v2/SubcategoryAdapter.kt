/*
 * Binds a list of CardResponseModel entries into two kinds of row: an entry with a non-null
 * viewAll becomes a call-to-action text row, and any other entry becomes a selectable subcategory
 * chip. getItemViewType picks the kind for each position, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder casts the holder back and binds the model. On a click, both
 * holders read the shared subcategories list by absoluteAdapterPosition and write deeplink fields
 * and text into the caller's analyticsParams map. They then report the click through
 * WebEngageAnalytics.trackCard and hand a deeplink to the ScheduleCardCallbacks. The analytics map
 * is the same instance for every click, so keys from an earlier click stay in it unless a later
 * click overwrites them.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CourseSubcategoryItemBinding
import app.ui.binding.ItemTextViewBinding
import app.analytics.webengage.WebEngageAnalytics
import app.wellenia.ScheduleCardCallbacks
import app.inject.payactivity.isYes
import app.util.ErrorLogger
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CardResponseModel
import java.util.ArrayList
import java.util.HashMap

class SubcategoryAdapter(
    val context: Context,
    val subcategories: ArrayList<CardResponseModel>,
    private val callback: ScheduleCardCallbacks,
    private val sourceTag: String?,
    private val analyticsParams: HashMap<String, Any>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Codes returned by getItemViewType and matched again in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        const val VIEW_TYPE_SUBCATEGORY = 101
        const val VIEW_TYPE_CTA = 102
    }

    override fun getItemCount(): Int = subcategories.size

    /**
     * Any viewAll object, whatever it contains, turns the entry into a CTA row; for example, an
     * entry whose viewAll is set but whose text is null still gets VIEW_TYPE_CTA.
     */
    override fun getItemViewType(position: Int): Int {
        val model = subcategories[position]
        return if (model.viewAll != null)
            VIEW_TYPE_CTA
        else VIEW_TYPE_SUBCATEGORY
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val model = subcategories[position]
        // The safe casts leave a holder of an unexpected class unbound instead of throwing a
        // ClassCastException.
        when (viewHolder.itemViewType) {
            VIEW_TYPE_CTA -> (viewHolder as? CtaViewHolder)?.bind(model)
            else -> (viewHolder as? SubcategoryViewHolder)?.bind(model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than VIEW_TYPE_SUBCATEGORY, including VIEW_TYPE_CTA, gets a
        // CtaViewHolder.
        return if (viewType == VIEW_TYPE_SUBCATEGORY)
            SubcategoryViewHolder(
                CourseSubcategoryItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        else
            CtaViewHolder(
                ItemTextViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
    }

    inner class SubcategoryViewHolder(val binding: CourseSubcategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder, and the entry is looked up at click time, so a
            // recycled holder acts on whatever entry it currently shows.
            itemView.setOnClickListener { onItemClicked(it) }
        }

        private fun onItemClicked(view: View) {
            // getOrNull gives null for NO_POSITION (-1), or for an index left stale after the list
            // shrank, and the whole click is then ignored.
            val model = subcategories.getOrNull(absoluteAdapterPosition) ?: return
            // Tracking runs only when the caller supplied a map, and any exception in it is
            // logged; navigation below happens in every case where a model was found.
            analyticsParams?.let { params ->
                try {
                    model.deeplink?.let {
                        it.paramOne?.let { value -> params["subcategory_deeplink_param_one"] = value }
                        it.paramTwo?.let { value -> params["subcategory_deeplink_param_two"] = value }
                        it.screen?.let { value -> params["subcategory_deeplink_screen"] = value }
                        it.paramThree?.let { value -> params["subcategory_deeplink_param_three"] = value }
                    }
                    model.text?.let { params["subcategory_text"] = it }
                    // -1 takes the argument slot where TextListAdapter passes its sectionId.
                    WebEngageAnalytics.trackCard(
                        context,
                        absoluteAdapterPosition,
                        -1,
                        "carousel_categories_card",
                        null,
                        null,
                        "home",
                        model.title,
                        sourceTag,
                        params
                    )
                } catch (ex: Exception) {
                    ErrorLogger.logError(ex)
                }
            }
            // Navigation uses the entry's own deeplink, which may be null, together with the same
            // selection test that bind uses for styling.
            callback.openDeeplinkWithFlag(model.deeplink, model.isSelected.isYes())
        }

        /**
         * The selected state drives three things together: the primary text colour, the blue
         * outlined background and a leading check icon; an unselected row gets the grey colour,
         * the white background and no icon.
         */
        fun bind(subcategory: CardResponseModel) {
            binding.cardSubcategory.text = subcategory.text
            binding.cardSubcategory.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (subcategory.isSelected.isYes()) R.color.colorPrimary else R.color.color_3C4852
                )
            )
            binding.cardSubcategory.background =
                ContextCompat.getDrawable(
                    itemView.context,
                    if (subcategory.isSelected.isYes())
                        R.drawable.shape_rectangle_blue_outline_alpha_primary_filled_r8 else R.drawable.shape_rectangle_filled_white_r7
                )
            // Passing 0 clears the left drawable, which a recycled holder needs, because it may
            // still show the check from a selected entry.
            binding.cardSubcategory.setCompoundDrawablesWithIntrinsicBounds(
                if (subcategory.isSelected.isYes()) R.drawable.check else 0, 0, 0, 0
            )
        }
    }

    inner class CtaViewHolder(val binding: ItemTextViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Vertical padding is 12sdp and side padding is 8sdp; both are set once in init
            // because they do not depend on the bound entry.
            val padding = itemView.context.resources.getDimensionPixelSize(
                com.intuit.sdp.R.dimen._12sdp
            )
            val sidePadding = itemView.context.resources.getDimensionPixelSize(
                com.intuit.sdp.R.dimen._8sdp
            )
            binding.textView.setPadding(sidePadding, padding, sidePadding, padding)
            itemView.setOnClickListener { onItemClicked(it) }
        }

        private fun onItemClicked(view: View) {
            analyticsParams?.let { params ->
                try {
                    // This uses plain indexing, so an invalid position throws inside the try and
                    // is logged, while the deeplink lookup below still runs through getOrNull.
                    val model = subcategories[absoluteAdapterPosition]
                    model.deeplink?.let {
                        it.paramOne?.let { value -> params["subcategory_deeplink_param_one"] = value }
                        it.paramTwo?.let { value -> params["subcategory_deeplink_param_two"] = value }
                        it.screen?.let { value -> params["subcategory_deeplink_screen"] = value }
                        it.paramThree?.let { value -> params["subcategory_deeplink_param_three"] = value }
                    }
                    // The CTA row reports its viewAll text under the same key that the subcategory
                    // row uses for its own text.
                    model.viewAll?.text?.let { params["subcategory_text"] = it }
                    WebEngageAnalytics.trackCard(
                        context,
                        absoluteAdapterPosition,
                        -1,
                        "carousel_categories_card",
                        null,
                        null,
                        "home",
                        model.title,
                        sourceTag,
                        params
                    )
                } catch (ex: Exception) {
                    ErrorLogger.logError(ex)
                }
            }
            // Only viewAll.deeplink is opened, while the entry's top-level deeplink feeds
            // analytics only; nothing opens when any link in this chain is null.
            subcategories.getOrNull(absoluteAdapterPosition)?.viewAll?.deeplink?.let { callback.openDeeplink(it) }
        }

        fun bind(subcategory: CardResponseModel) {
            binding.textView.text = subcategory.viewAll?.text
            ViewUtils.setTextColorSafe(
                binding.textView,
                subcategory.viewAll?.color,
                ViewUtils.colorToHex(context, co.valmera.app.R.color.colorPrimary)
            )
        }
    }
}
