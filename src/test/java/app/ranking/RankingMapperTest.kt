/*
 * Checks that RankingMapper turns a ranking response into rows in the API's order, with position,
 * current user, avatar and stats. It also checks that no row is marked as current without a me
 * entry.
 */
package app.ranking

import app.rankings.domain.model.User
import com.callevik.rankings.http.AvatarDto
import com.callevik.rankings.http.RankingDto
import com.callevik.rankings.http.RankingPositionDto
import com.callevik.rankings.http.UserDto
import com.callevik.rankings.http.UserRankingDto
import org.junit.Assert.assertEquals
import org.junit.Test

class RankingMapperTest {
    /**
     * Each entry's points are 100 minus its id, so user 2 scores 98; all avatars share one colour.
     */
    private fun entry(id: Long, rank: Int, imageUrl: String?) = UserRankingDto(
        players = 18, points = 100L - id, rank = rank, teamValue = 61_200_000, linedUpPlayers = 11, scoredLinedUpPlayers = 9,
        user = UserDto(id, "User $id", AvatarDto("#E53935", imageUrl, "U$id")),
    )

    @Test
    fun `rows keep the API order with position from rank, me, avatar and stats`() {
        // The current user ties with user 1 at rank 1, and its blank image URL must fall back to
        // initials, just as user 3's null one does.
        val me = entry(2, 1, " ")
        val rows = RankingMapper.toRankingItems(
            RankingDto(me, RankingPositionDto(7, listOf(entry(1, 1, "https://x/1.png"), me, entry(3, 3, null))))
        )

        // Positions copy rank, so the tie at 1 stays and no position 2 appears.
        assertEquals(listOf(1, 1, 3), rows.map { it.position })
        assertEquals(listOf(false, true, false), rows.map { it.isCurrentUser })
        assertEquals(User.Avatar.Image("https://x/1.png"), rows[0].avatar)
        assertEquals(User.Avatar.Initials("U2", "#E53935"), rows[1].avatar)
        assertEquals(User.Avatar.Initials("U3", "#E53935"), rows[2].avatar)
        assertEquals(User.Stats(points = 98, teamValue = 61_200_000, playersCount = 18, playersPlayed = 9, totalPlayers = 11), rows[1].stats)
        assertEquals(2L, rows[1].id)
        assertEquals("User 2", rows[1].name)
    }

    @Test
    fun `without me no row is the current user`() {
        val rows = RankingMapper.toRankingItems(RankingDto(null, RankingPositionDto(7, listOf(entry(1, 1, null)))))
        assertEquals(listOf(false), rows.map { it.isCurrentUser })
    }
}
