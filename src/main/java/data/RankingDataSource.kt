/*
 * Wraps the ranking repository. Game weeks are turned into screen GameWeek values, the two ranking
 * calls are passed through unchanged, and errors are returned as they are.
 */
package data

import app.rankings.domain.model.GameWeek
import app.rankings.network.RankingRepository
import app.rankings.network.Result
import com.callevik.rankings.http.GameWeekDto

/**
 * The repository with its game weeks mapped to the screen's GameWeek; the rankings stay RankingDto.
 */
class RankingDataSource(private val repository: RankingRepository) {
    /**
     * Casts the success value to a list of GameWeekDto, so any other type throws
     * ClassCastException; for example, number 5 gives the name "Jornada 5".
     */
    suspend fun getGameWeeks(seasonId: Long): Result = when (val result = repository.getGameWeeks(seasonId)) {
        is Result.Success -> Result.Success(
            (result.value as List<*>).map { it as GameWeekDto }.map { GameWeek(it.id, "Jornada ${it.number}", it.number) }
        )
        is Result.Error -> result
    }

    suspend fun getGlobalRanking(communityId: Long, memberId: Long): Result =
        repository.getGlobalRanking(communityId, memberId)

    suspend fun getGameWeekRanking(communityId: Long, memberId: Long, gameWeekId: Long): Result =
        repository.getGameWeekRanking(communityId, memberId, gameWeekId)
}
