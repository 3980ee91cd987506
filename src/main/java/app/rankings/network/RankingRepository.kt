/*
 * Exposes each RankingApi call through ApiClient.executeCall. Failures come back as Result.Error,
 * and data comes back untyped in Result.Success.
 */
package app.rankings.network

class RankingRepository(private val httpClient: ApiClient) {
    suspend fun getGameWeeks(seasonId: Long): Result {
        return httpClient.executeCall { getGameWeeks(seasonId) }
    }

    suspend fun getGlobalRanking(communityId: Long, memberId: Long): Result {
        return httpClient.executeCall { getGlobalRanking(communityId, memberId) }
    }

    suspend fun getGameWeekRanking(communityId: Long, memberId: Long, gameWeekId: Long): Result {
        return httpClient.executeCall { getGameWeekRanking(communityId, memberId, gameWeekId) }
    }
}
