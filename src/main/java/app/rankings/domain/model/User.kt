package app.rankings.domain.model

/**
 * One row of a ranking table.
 */
data class User(
    val id: Long,
    val name: String,
    val position: Int,
    val avatar: Avatar,
    val isCurrentUser: Boolean,
    val stats: Stats,
) {
    /**
     * RankingMapper gives Image for a non-blank URL and Initials otherwise. The color is kept as
     * the API's string.
     */
    sealed class Avatar {
        data class Image(val url: String) : Avatar()
        data class Initials(val initials: String, val color: String) : Avatar()
    }

    /**
     * positionChange is null when the API does not say how the position moved.
     */
    data class Stats(
        val points: Long,
        val teamValue: Long,
        val playersCount: Int,
        val playersPlayed: Int,
        val totalPlayers: Int,
        val positionChange: Long? = null,
    )
}
