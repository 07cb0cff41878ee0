/*
 * Card entry pairing a CardType, query and cache key with rendered text, a refresh flag, untyped
 * data and per-card state.
 */
package co.valmera.app.data.model.wellenia.cards

class WelleNiaModel(
    var type: CardType? = null,
    var query: String? = null,
    var cacheKey: String? = null,
    var renderedData: String = "",
    var refreshFlag: String? = null,
    var data: DynamicCardData? = null,
    var isLoading: Boolean = true,
    var hasError: Boolean = false,
    var newPosition: Int? = null,
    var oldPosition: Int = -1
)
