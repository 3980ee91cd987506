package app.ranking

/**
 * An empty list also covers "not loaded yet". isLoading and error tell those cases apart.
 */
data class GlobalState(
    val rankingItems: List<RankingItem> = emptyList(),
    val isLoading: Boolean = false,
    val error: Throwable? = null,
)
