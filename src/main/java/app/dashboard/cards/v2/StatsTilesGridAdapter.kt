package app.dashboard.cards.v2

import android.content.Context
import co.valmera.app.data.model.wellenia.CardResponseModel

/**
 * Stat tiles of a STATS_TILES_CARD laid out in a grid: the same tiles as [StatsTilesAdapter].
 */
class StatsTilesGridAdapter(
    context: Context,
    tiles: ArrayList<CardResponseModel>?,
    sourceTag: String?,
    sectionPosition: Int,
    cacheKey: String?
) : StatsTilesAdapter(context, tiles, sourceTag, sectionPosition, cacheKey)
