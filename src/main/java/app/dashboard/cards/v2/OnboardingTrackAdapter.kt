/*
 * Binds onboarding tracks to rows that show a heading, a description, a right-hand icon and an
 * optional coloured label. Each tap opens that track's deeplink. Binding reads the track at the
 * bound position and falls back to fixed colours when the model leaves a colour null. The view
 * holder sets its click listener once, and that listener looks up the track at tap time.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.R
import co.valmera.app.data.model.wellenia.onboarding.OnboardingModel

import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ViewUtils

class OnboardingTrackAdapter(
    private val context: Context,
    private val tracks: ArrayList<OnboardingModel.OnboardingTrack>?
) : RecyclerView.Adapter<OnboardingTrackAdapter.TrackViewHolder>() {

    private var sourceScreen: String? = null

    override fun getItemCount(): Int = tracks?.size ?: 0

    /**
     * The whole bind after the heading text sits in one try block, so any exception stops the rest
     * of that row's styling and is only logged.
     */
    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        val track = tracks?.get(position)
        holder.headingView.text = track?.heading

        try {
            // The same hex string serves as the default for a null color and as the fallback
            // passed to setTextColorSafe.
            ViewUtils.setTextColorSafe(
                holder.headingView,
                track?.headingColor ?: "#DE000000", "#DE000000"
            )
            holder.subheadingView.text = track?.description

            ViewUtils.setTextColorSafe(
                holder.subheadingView,
                track?.descriptionColor ?: "#99000000", "#99000000"
            )

            ViewUtils.loadImageWithDrawable(
                holder.iconView,
                track?.icon,
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_chevron_right_black)
            )

            // The label is shown only when emblem text is non-empty; a null emblem gives "" and
            // hides the container.
            val labelText = track?.emblem?.text ?: ""

            if (!TextUtils.isEmpty(labelText)) {
                holder.labelContainer.visibility = View.VISIBLE
                holder.labelView.text = labelText
                ViewUtils.setTextColorSafe(
                    holder.labelView,
                    track?.emblem?.color ?: "#DE000000", "#DE000000"
                )

                // Color.parseColor throws on a malformed bgColor string. The outer catch logs it,
                // but the container has already been made visible and has its text.
                ViewUtils.setDrawableColorFilter(
                    holder.labelContainer.background,
                    Color.parseColor(track?.emblem?.bgColor ?: "#FFFFFF")
                )
            } else {
                holder.labelContainer.visibility = View.GONE
            }
        } catch (exception: Exception) {
            ErrorLogger.logError(exception)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_progress_track, parent, false)
        return TrackViewHolder(view)
    }

    /**
     * The class is inner so the click listener can read the adapter's tracks and context without
     * holding its own copy.
     */
    inner class TrackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headingView: TextView = itemView.findViewById(R.id.title_heading)!!
        val subheadingView: TextView = itemView.findViewById(R.id.tv_title_subheading)!!
        val labelView: TextView = itemView.findViewById(R.id.title_label_heading)!!
        val labelContainer: LinearLayout =
            itemView.findViewById(R.id.ll_label_container_heading)!!
        val iconView: ImageView = itemView.findViewById(R.id.iv_right)!!

        init {
            // The listener is installed once per holder and resolves the position only when
            // tapped, so a recycled holder always opens the row it currently shows.
            itemView.setOnClickListener{
                // absoluteAdapterPosition is NO_POSITION (-1) while a row is being removed. A tap
                // at that moment finds no track and does nothing.
                tracks?.getOrNull(absoluteAdapterPosition)?.deeplink?.let {
                    deeplink ->
                    DeeplinkRouter.handleDeeplink(context, deeplink)
                }
            }
        }
    }

    fun setSourceScreen(sourceScreen: String?) {
        this.sourceScreen = sourceScreen
    }
}
