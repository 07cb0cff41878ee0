/*
 * Rows are built from whatever layout id the caller passes. VideoHolder looks up three views in it
 * by id, and each bind fills them from the model at that position and sets the row's tap handler.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DeeplinkRouter
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CardResponseModel

/** The videos of a KYC video card, in the item layout the card picks; a tap opens the video's link. */
class KycVideosAdapter(
    private val context: Context,
    private val videos: ArrayList<CardResponseModel>,
    private val itemLayout: Int
) : RecyclerView.Adapter<KycVideosAdapter.VideoHolder>() {

    /**
     * The given itemLayout must contain tv_heading, tv_subheading and iv_heading; if one is
     * absent, findViewById gives null and the !! throws when the holder is created.
     */
    class VideoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val heading: TextView = view.findViewById(R.id.tv_heading)!!
        val subheading: TextView = view.findViewById(R.id.tv_subheading)!!
        val image: ImageView = view.findViewById(R.id.iv_heading)!!
    }

    override fun getItemCount(): Int = videos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VideoHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false))

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        val video = videos[position]
        holder.heading.text = video.heading
        holder.subheading.text = video.subHeading
        ViewUtils.loadImage(holder.image, video.imageUrl)
        // The listener is replaced on every bind, so a recycled row routes the video now bound to
        // it; with no deeplink the tap does nothing.
        holder.itemView.setOnClickListener { video.deeplink?.let { DeeplinkRouter.handleDeeplink(context, it) } }
    }
}
