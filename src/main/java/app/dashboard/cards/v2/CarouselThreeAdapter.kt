/*
 * Shows a horizontal list of cards, each with a heading, subheading, avatar image and accept and
 * reject buttons, and reports taps to analytics and the deeplink router. The adapter holds one
 * joinStatus for every row, so each bound row shows the same accepted, rejected or undecided
 * state. A tap on accept or reject updates that row at once, routes the card's deeplink with a
 * true or false input, and then calls onUpdateUserResponse with 1 or 2. Those are the same codes
 * that onBindViewHolder checks in joinStatus.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CourseStoreAnalytics
import app.analytics.webengage.WebEngageAnalytics
import app.util.AppHelper
import app.util.DeeplinkRouter
import app.util.ViewUtils.loadUserAvatar
import app.util.ErrorLogger.logError
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.CardResponseModel
import com.github.siyamed.shapeimageview.CircularImageView
import com.google.gson.JsonObject

class CarouselThreeAdapter(
    private val context: Context,
    private val cards: ArrayList<CardResponseModel>?,
    val onUpdateUserResponse: (Int) -> Unit,
    private var joinStatus: Int,
    private val sourceScreen: String?,
    private val sectionIndex: Int,
) : RecyclerView.Adapter<CarouselThreeAdapter.CarouselThreeViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Lets the host replace the card-type name that cardType reports in the reject analytics
     * event.
     */
    var cardTypeOverride: String? = null
    /**
     * A null or empty override falls back to the enum name. For example, an override of "" gives
     * CAROUSEL_CARDS_WITH_TEXT_3.
     */
    val cardType: String
        get() = cardTypeOverride?.takeIf { it.isNotEmpty() }
            ?: AppHelper.HomeCardType.CAROUSEL_CARDS_WITH_TEXT_3.name

    override fun getItemCount(): Int {
        return cards?.size ?: 0
    }

    override fun onBindViewHolder(holder: CarouselThreeViewHolder, position: Int) {
        // A null list gives a count of 0, so this is never reached with cards == null.
        val card = cards?.get(position)
        card?.let {
            // Set Heading
            holder.headingView.text = it.heading

            // Set Sub Heading
            holder.subHeadingView.text = it.subHeading

            // Load Image
            loadUserAvatar(holder.imageView, it.imageUrl, it.heading)

            // Handle join status
            when {
                // Any positive status hides the buttons only for the codes 1 and 2. Zero or a
                // negative value shows the buttons and hides the emblem, so the user can still
                // respond.
                joinStatus > 0 -> {
                    when (joinStatus) {
                        1 -> {
                            holder.emblemView.visibility = View.VISIBLE
                            holder.emblemView.text =
                                ValmeraApplication.instance.getString(R.string.accepted)
                            holder.acceptRejectLayout.visibility = View.GONE
                        }

                        2 -> {
                            holder.emblemView.visibility = View.VISIBLE
                            holder.emblemView.text =
                                ValmeraApplication.instance.getString(R.string.rejected)
                            holder.acceptRejectLayout.visibility = View.GONE
                        }
                    }
                }

                else -> {
                    holder.emblemView.visibility = View.GONE
                    holder.acceptRejectLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselThreeViewHolder {
        val itemView = inflater.inflate(R.layout.item_carousel_with_text_three, parent, false)
        return CarouselThreeViewHolder(itemView)
    }

    inner class CarouselThreeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headingView: TextView = itemView.findViewById(co.april2019.raksha.R.id.heading)!!
        val subHeadingView: TextView = itemView.findViewById(R.id.subHeading)!!
        val imageView: CircularImageView = itemView.findViewById(co.valmera.app.R.id.image)!!
        private val acceptButton: ImageView = itemView.findViewById(R.id.iv_accept)!!
        private val rejectButton: ImageView = itemView.findViewById(R.id.iv_reject)!!
        val acceptRejectLayout: LinearLayout = itemView.findViewById(R.id.ll_accept_reject)!!
        val emblemView: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_emblem)!!


        init {

            // The analytics call and the navigation are kept apart: a failure while tracking is
            // logged and does not stop the deeplink from opening.
            itemView.setOnClickListener {

                try {
                    // get throws for a position of -1 or one past the end; the catch logs that,
                    // and the getOrNull below then skips navigation.
                    val card = cards?.get(absoluteAdapterPosition)

                    val eventParams = HashMap<String, Any>()
                    card?.heading?.let { value ->
                        eventParams["heading"] = value
                    }
                    card?.subHeading?.let { value ->
                        eventParams["sub_heading"] = value
                    }
                    card?.imageUrl?.let { value ->
                        eventParams["image_url"] = value
                    }
                    WebEngageAnalytics.trackCard(
                        context,
                        absoluteAdapterPosition,
                        sectionIndex,
                        "carousel_cards_with_text_3_card",
                        card?.cta,
                        card?.cta?.deeplink,
                        webviewUrl = null,
                        cardTitle = card?.title,
                        sourceScreen,
                        attributes = eventParams,
                    )
                } catch (e: Exception) {
                    logError(e)
                }
                // Handle item click, if needed
                cards?.getOrNull(absoluteAdapterPosition)?.let {
                    it.cta?.deeplink?.let { deeplink ->
                        DeeplinkRouter.handleDeeplink(context, deeplink, null)
                    }
                }
            }


            // The row is switched to "accepted" before the deeplink is routed, so the user sees
            // the result without waiting for a rebind.
            acceptButton.setOnClickListener {
                acceptRejectLayout.visibility = View.GONE
                emblemView.visibility = View.VISIBLE
                emblemView.text = ValmeraApplication.instance.getString(R.string.accepted)
                cards?.getOrNull(absoluteAdapterPosition)?.let {
                    it.cta?.deeplink?.let { deeplink ->
                        val params = JsonObject()
                        params.addProperty("input", true)
                        // Sets the variables on the card's own deeplink object before routing. A
                        // later tap on the row then routes that same object with this input still
                        // attached.
                        deeplink.variables = params
                        DeeplinkRouter.handleDeeplink(context, deeplink, null)
                    }

                }
                // Code 1 matches the "accepted" case in onBindViewHolder, so the host can feed it
                // back as joinStatus.
                onUpdateUserResponse("1".toInt())

            }
            rejectButton.setOnClickListener {
                acceptRejectLayout.visibility = View.GONE
                emblemView.visibility = View.VISIBLE
                emblemView.text = ValmeraApplication.instance.getString(R.string.rejected)
                try {
                    val attr = java.util.HashMap<String, Any>()
                    // Only rejection sends this dynamic-card event. cardType names the card, so an
                    // override shows up here.
                    attr["ACTION"] = "Batch Join Request Rejected"
                    attr["CardName"] = cardType
                    CourseStoreAnalytics.trackDynamicCard(context, attr)
                } catch (e: java.lang.Exception) {
                }
                cards?.getOrNull(absoluteAdapterPosition)?.let {
                    it.cta?.deeplink?.let { deeplink ->
                        val params = JsonObject()
                        params.addProperty("input", false)
                        deeplink.variables = params
                        DeeplinkRouter.handleDeeplink(context, deeplink, null)
                    }
                }
                // Code 2 matches the "rejected" case in onBindViewHolder.
                onUpdateUserResponse("2".toInt())
            }

        }
    }
}
