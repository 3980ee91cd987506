package app.rankings.domain.model

/**
 * One game week of the season, as the screen lists it ("Jornada " + number).
 */
data class GameWeek(
    val id: Long,
    val name: String,
    val number: Int,
)
