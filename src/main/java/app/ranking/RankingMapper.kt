package app.ranking

import app.rankings.domain.model.User
import com.callevik.rankings.http.RankingDto

object RankingMapper {
    /**
     * One row per position, in the API's order. The current user is the one `me` names; a blank
     * imageUrl gives the initials avatar.
     */
    fun toRankingItems(dto: RankingDto): List<User> = dto.ranking.positions.map { entry ->
        val avatar = entry.user.avatar
        // isCurrentUser is false on every row when me or its user is null. positionChange stays
        // null because nothing here sets it.
        User(
            id = entry.user.id,
            name = entry.user.name,
            position = entry.rank,
            avatar = if (avatar.imageUrl.isNullOrBlank()) User.Avatar.Initials(avatar.letters, avatar.color)
            else User.Avatar.Image(avatar.imageUrl),
            isCurrentUser = entry.user.id == dto.me?.user?.id,
            stats = User.Stats(
                points = entry.points,
                teamValue = entry.teamValue,
                playersCount = entry.players,
                playersPlayed = entry.scoredLinedUpPlayers,
                totalPlayers = entry.linedUpPlayers,
            ),
        )
    }
}
