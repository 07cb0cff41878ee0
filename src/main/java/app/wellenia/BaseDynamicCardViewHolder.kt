/*
 * Provides the shared base for card view holders in a RecyclerView. The init block looks up a
 * fixed set of views by id from the item view, and any id missing from the inflated layout leaves
 * its field null. Because of that, every helper uses safe calls, and one base class can serve many
 * card layouts. Subclasses implement bind and call the helpers. The helpers set each view's
 * visibility from whether the model has content, apply server colours with app colour resources as
 * the fallback, load icons, and send taps to DeeplinkRouter. A See All tap also reports an
 * analytics event.
 */
package app.wellenia

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import co.valmera.app.R
import co.valmera.app.ValmeraApplication
import app.network.api.ApiDelegate
import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.cards.WelleNiaModel
import co.valmera.app.ui.custom.HeightWrappingViewPager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import app.analytics.webengage.WebEngageAnalytics
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.visibilityFromBoolean
import app.util.AppHelper
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils

/**
 * viewType is kept so the adapter and subclasses can tell card layouts apart. mContext is held as
 * context for colour lookups and deeplink routing.
 */
abstract class BaseDynamicCardViewHolder(itemView: View, val viewType: Int, mContext: Context) : RecyclerView.ViewHolder(itemView) {

    /**
     * This context is used for fallback colour resources and for every deeplink the holder opens.
     */
    val context: Context = mContext
    // The session's data manager, for holders that show by role.
    val dataManager: ApiDelegate get() = (context.applicationContext as ValmeraApplication).getDataManager()
    /**
     * The state starts at TriState INVALID, and nothing in this class changes it afterwards. Any
     * later state comes from subclass code.
     */
    var state: Int = AppHelper.TriState.INVALID.value
    /**
     * Each view field below is null whenever the inflated layout lacks the matching id, so
     * subclass code must use safe calls on all of them.
     */
    var description: TextView? = null
    var heading: AppCompatTextView? = null
    var headingOne: AppCompatTextView? = null
    var viewAll: TextView? = null
    var emblemOneText: AppCompatTextView? = null
    var emblemTwoText: AppCompatTextView? = null
    var emblemOneIcon: ImageView? = null
    var emblemTwoIcon: ImageView? = null
    var emblemLayout: LinearLayout? = null
    var emblemText: AppCompatTextView? = null
    var emblemIcon: ImageView? = null
    var mainImage: ImageView? = null
    var bgImage: ImageView? = null
    var clBackground: ImageView? = null
    var seeAllLayout: LinearLayout? = null
    var seeAllText: TextView? = null
    var seeAllIcon: ImageView? = null
    var headingIcon: ImageView? = null
    var tvLeftArrow: ImageView? = null
    var tvRightArrow: ImageView? = null
    var subheading: AppCompatTextView? = null
    var facultyNotAddedText: TextView? = null
    var viewPager: ViewPager? = null
    var mediaImage: ImageView? = null
    var rightArrowIcon: ImageView? = null
    var videoIcon: ImageView? = null
    var feedbackInput: EditText? = null
    var submitFeedback: TextView? = null
    var cta: TextView? = null
    var ctaIcon: AppCompatImageView? = null
    var rootLayout: ConstraintLayout? = null
    var mainLayout: LinearLayout? = null
    var ctaLayout: LinearLayoutCompat? = null
    var backgroundImage: ImageView? = null
    var ratingBar: AppCompatRatingBar? = null
    var content: View? = null
    var emptyCard: CardView? = null
    var shimmerContainer: ShimmerFrameLayout? = null
    var subShimmer: ShimmerFrameLayout? = null
    var recyclerView: RecyclerView? = null
    var adjustableViewPager: HeightWrappingViewPager? = null
    /**
     * There are three separate page indicators, and each one has its own visibility helper further
     * down.
     */
    var dotsLayout: TabLayout? = null
    var dotsLayoutBold: TabLayout? = null
    var dotsLayoutNew: TabLayout? = null
    var title: TextView? = null

    /**
     * The init block runs once per holder, before any bind call. This is why recycled holders
     * reuse the same view references across models.
     */
    init {
        this.description = itemView.findViewById(R.id.description)
        this.heading = itemView.findViewById(R.id.tv_heading)
        this.headingOne = itemView.findViewById(R.id.tv_heading_one)
        this.clBackground = itemView.findViewById(R.id.cl_background)
        this.emblemOneText = itemView.findViewById(R.id.emblemOneText)
        this.emblemTwoText = itemView.findViewById(R.id.emblemTwoText)
        this.emblemOneIcon = itemView.findViewById(R.id.emblemOneIcon)
        this.emblemTwoIcon = itemView.findViewById(R.id.emblemTwoIcon)
        this.emblemLayout = itemView.findViewById(R.id.ll_emblem)
        this.emblemText = itemView.findViewById(R.id.tv_emblem)
        this.emblemIcon = itemView.findViewById(R.id.img_emblem_icon)
        this.mainImage = itemView.findViewById(R.id.image)
        this.bgImage = itemView.findViewById(R.id.bgimage)
        this.seeAllLayout = itemView.findViewById(R.id.ll_see_all)
        this.seeAllText = itemView.findViewById(R.id.tv_see_all)
        this.seeAllIcon = itemView.findViewById(R.id.iv_see_all)
        this.headingIcon = itemView.findViewById(R.id.ivHeadingIcon)
        this.tvLeftArrow = itemView.findViewById(R.id.tv_left_arrow)
        this.tvRightArrow = itemView.findViewById(R.id.tv_right_arrow)
        this.subheading = itemView.findViewById(R.id.tv_subheading)
        this.facultyNotAddedText = itemView.findViewById(R.id.faculty_not_added_tv)
        this.viewPager = itemView.findViewById(R.id.viewPager)
        this.mediaImage = itemView.findViewById(R.id.img_media)
        this.rightArrowIcon = itemView.findViewById(R.id.iv_right_arrow)
        this.videoIcon = itemView.findViewById(R.id.videoIcon)
        this.feedbackInput = itemView.findViewById(R.id.edit_feedback_input)
        this.submitFeedback = itemView.findViewById(R.id.tv_submit_feedback)
        this.cta = itemView.findViewById(R.id.cta)
        this.ctaIcon = itemView.findViewById(R.id.iv_cta)
        this.rootLayout = itemView.findViewById(R.id.cl_root)
        this.mainLayout = itemView.findViewById(R.id.ll_root)
        this.ctaLayout = itemView.findViewById(R.id.ll_cta)
        this.backgroundImage = itemView.findViewById(R.id.img_background)
        this.content = itemView.findViewById(R.id.content)
        this.shimmerContainer = itemView.findViewById(R.id.shimmer_view_container)
        this.recyclerView = itemView.findViewById(R.id.recyclerView)
        this.adjustableViewPager = itemView.findViewById(R.id.adjustable_view_pager)
        this.dotsLayout = itemView.findViewById(R.id.dotsLayout)
        this.dotsLayoutBold = itemView.findViewById(R.id.dots_layout_bold)
        this.dotsLayoutNew = itemView.findViewById(R.id.dots_layout_new)
        this.title = itemView.findViewById<TextView>(R.id.title)
        this.viewAll = itemView.findViewById<TextView>(R.id.viewAll)
        this.emptyCard = itemView.findViewById(R.id.cv_empty_card)
        this.subShimmer = itemView.findViewById(R.id.sub_shimmer_view)
    }

    /**
     * The adapter calls bind for each model it shows. Implementations fill the looked-up views,
     * usually through the bind helpers below.
     */
    abstract fun bind(welleNiaModel: WelleNiaModel)

    /**
     * Dots appear only when there is more than one page. For example, a size of 1 hides them and 2
     * shows them, and 0 or a negative count also hides them.
     */
    fun updateDotsLayoutVisibility(size: Int) {
        if (size > 1) dotsLayout?.visibility = View.VISIBLE
        else dotsLayout?.visibility = View.GONE
    }

    /**
     * This uses the same more-than-one rule as updateDotsLayoutVisibility, but applies it to the
     * bold indicator through visibilityFromBoolean.
     */
    fun updateDotsLayoutBoldVisibility(itemCount: Int) {
        dotsLayoutBold?.visibility = (itemCount > 1).visibilityFromBoolean()
    }

    /**
     * This uses the same rule again, this time for the dots_layout_new indicator.
     */
    fun updateDotsLayoutNewVisibility(itemCount: Int) {
        dotsLayoutNew?.visibility = (itemCount > 1).visibilityFromBoolean()
    }

    /**
     * This returns a fresh manager on each call, because a RecyclerView cannot share one layout
     * manager with another.
     */
    fun createHorizontalLayoutManager(mContext: Context): LinearLayoutManager {
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        return layoutManager
    }

    /**
     * The grid scrolls vertically and has spanCount columns. The context argument is not passed to
     * the manager.
     */
    fun createStaggeredGridLayoutManager(mContext: Context, spanCount: Int): StaggeredGridLayoutManager {
        return StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
    }

    fun createVerticalLayoutManager(mContext: Context): LinearLayoutManager {
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        return layoutManager
    }

    /**
     * Because the orientation is horizontal, the span count of 2 means two rows that scroll
     * sideways.
     */
    fun createStaggeredLayoutManager(): RecyclerView.LayoutManager {
        return StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.HORIZONTAL
        )
    }

    /**
     * The text is assigned even when it is empty and the view is hidden. The colour is applied
     * only when one is given, with colorSecondaryText passed as the fallback hex.
     */
    fun bindDescription(text: String?, color: String?) {
        description?.visibility = text.isNotEmpty().visibilityFromBoolean() // Visible if text is not empty
        description?.text = text
        // If the colour is empty, the view keeps whatever colour it already had. On a recycled
        // holder, that can be the previous model's colour.
        if (color.isNotEmpty()) {
            description?.let {
                ViewUtils.setTextColorSafe(it, color, ViewUtils.colorToHex(context,R.color.colorSecondaryText))
            }
        }
    }

    /**
     * This works like bindDescription for the heading view, but uses colorPrimaryText as the
     * fallback colour.
     */
    fun bindHeading(text: String?, color: String?) {
        heading?.visibility = text.isNotEmpty().visibilityFromBoolean() // Visible if text is not empty
        heading?.text = text
        if (color.isNotEmpty()) {
            heading?.let {
                ViewUtils.setTextColorSafe(it, color, ViewUtils.colorToHex(context, R.color.colorPrimaryText))
            }
        }
    }

    /**
     * Binds See All trigger.
     */
    fun bindSeeAll(model: CTAModel?, heading: String? = null) {
        // A non-null model always shows the layout, even when both its text and icon are empty.
        // The optional heading is only used as an analytics property when the user taps.
        if (model != null) {
            seeAllText?.text = model.text

            seeAllLayout?.visibility = View.VISIBLE
            seeAllText?.visibility = model.text.isNotEmpty().visibilityFromBoolean() // Visible if text is not empty

            if (model.color.isNotEmpty()) {
                seeAllText?.let {
                    ViewUtils.setTextColorSafe(it, model.color, ViewUtils.colorToHex(context, R.color.colorPrimary))
                }
            }

            // The icon's visibility is decided separately from the text's, so the layout can show
            // text only, an icon only, or both.
            seeAllIcon?.visibility = model.icon.isNotEmpty().visibilityFromBoolean() // Visible if icon is not empty

            // While the remote icon loads, a forward-arrow drawable is shown as the placeholder.
            if (model.icon.isNotEmpty()) {
                seeAllIcon?.let {
                    ViewUtils.loadImageWithPlaceholder(it, model.icon, R.drawable.ic_baseline_arrow_forward_24)
                }
            }
            // The listener is replaced on every bind, so a recycled holder always acts on the
            // model it was bound to most recently.
            seeAllLayout?.setOnClickListener{
                onSeeAllClick(model, heading, it)
            }
        } else {
            // A null model hides the whole layout. The old click listener stays attached, but it
            // cannot be tapped while the layout is gone.
            seeAllLayout?.visibility = View.GONE
        }
    }

    /**
     * A null or empty title hides the view without clearing its old text. Non-empty text is set
     * before the view is made visible.
     */
    fun bindTitle(text: String?) {
        if (text.isNullOrEmpty()) {
            title?.visibility = View.GONE
        } else {
            title?.text = text
            title?.visibility = View.VISIBLE

        }
    }

    /**
     * Binds the card's call to action: text, colours and icon; a tap opens its deeplink. No model
     * hides it.
     */
    fun bindCta(model: CTAModel?) {
        // The ll_cta container is used when the layout has one; otherwise the cta text view is
        // used. Visibility, background colour and the click listener all go to this chosen view.
        val ctaView = ctaLayout ?: cta
        // The call to action is hidden only when both the text and the icon are empty. For
        // example, empty text with an icon URL still shows the icon.
        if (model == null || (model.text.isNullOrEmpty() && model.icon.isNullOrEmpty())) {
            ctaView?.visibility = View.GONE
            return
        }
        ctaView?.visibility = View.VISIBLE
        cta?.text = model.text
        cta?.visibility = model.text.isNotEmpty().visibilityFromBoolean()
        // The text colour falls back to colorPrimary. The background below falls back to white and
        // is applied to the container, not to the text.
        if (model.color.isNotEmpty()) cta?.let { ViewUtils.setTextColorSafe(it, model.color, ViewUtils.colorToHex(context, R.color.colorPrimary)) }
        if (model.bgColor.isNotEmpty()) ctaView?.let { ViewUtils.setBackgroundColorSafe(it, model.bgColor, ViewUtils.colorToHex(context, R.color.white)) }
        ctaIcon?.visibility = model.icon.isNotEmpty().visibilityFromBoolean()
        // No placeholder is given, so nothing is shown in the icon view until the remote image
        // loads.
        if (model.icon.isNotEmpty()) ctaIcon?.let { ViewUtils.loadImageWithPlaceholder(it, model.icon, null) }
        // If the deeplink is null, a tap does nothing. The listener reads the model captured at
        // bind time.
        ctaView?.setOnClickListener { model.deeplink?.let { DeeplinkRouter.handleDeeplink(context, it, null) } }
    }

    /**
     * Unlike bindSeeAll, this sets no colours and no icon, and a tap sends no analytics event.
     */
    fun bindViewAll(model: CTAModel?) {
        if (model != null) {
            viewAll?.text = model.text
            viewAll?.visibility = View.VISIBLE
            viewAll?.setOnClickListener { view -> onViewAllClick(model, view) }
        } else {
            viewAll?.visibility = View.GONE
        }
    }


    /**
     * Navigation happens first and analytics second, and a null deeplink returns before either. An
     * exception thrown while tracking is caught and logged, so it never undoes the navigation that
     * has already started.
     */
    private fun onSeeAllClick(model: CTAModel, heading: String?, view: View) {
        val deeplink = model.deeplink ?: return
        DeeplinkRouter.handleDeeplink(context, deeplink, null)
        try {
            val props = HashMap<String, Any>()
            // The heading is added to the event properties only when a heading was passed to
            // bindSeeAll.
            if (heading != null) {
                props["heading"] = heading
            }
            // The adapter position comes from absoluteAdapterPosition. If the holder is no longer
            // attached to the adapter, this is RecyclerView.NO_POSITION.
            WebEngageAnalytics.trackCard(
                itemView.context,
                absoluteAdapterPosition,
                -1,
                "cards_generic_see_all_click",
                null,
                deeplink,
                null,
                null,
                null,
                props
            )

        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    /**
     * This opens the deeplink only and sends no tracking event. Like the See All handler, it does
     * nothing when the deeplink is null.
     */
    private fun onViewAllClick(model: CTAModel, view: View) {
        val deeplink = model.deeplink ?: return
        DeeplinkRouter.handleDeeplink(context, deeplink, null)
    }

}
