/*
 * Shows one image per game, loading each from the game's imageUrl when the row is bound. The row
 * view is an ImageView created in code with wrap-content width and height, so no layout file is
 * involved and each row is sized by the image loaded into it.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import co.valmera.app.data.model.wellenia.gamesListing.GamesModel

/** The games of a games card, one image each, shown in the card's picker. */
class GamesAdapter(
    private val context: Context,
    private val games: ArrayList<GamesModel.GamesData>
) : RecyclerView.Adapter<GamesAdapter.GameItem>() {

    private var title: String? = null

    class GameItem(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun setTitle(title: String?) {
        this.title = title
    }

    override fun getItemCount(): Int = games.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GameItem(ImageView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: GameItem, position: Int) {
        ViewUtils.loadImage(holder.image, games[position].imageUrl)
    }
}
