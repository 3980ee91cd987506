/*
 * Immutable snapshot of the overall ranking: items, loading flag, error.
 */
package app.ranking

import app.rankings.domain.model.User

data class GlobalState(
    val rankingItems: List<User> = emptyList(),
    val isLoading: Boolean = false,
    val error: Throwable? = null,
)
