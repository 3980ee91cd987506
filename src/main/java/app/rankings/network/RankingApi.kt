/*
 * Declares the Retrofit suspend endpoints that ApiClient creates. Every path starts with "/", so
 * it resolves against the base URL's host and drops any path in that base URL.
 */
package app.rankings.network

import com.callevik.rankings.http.GameWeekDto
import com.callevik.rankings.http.RankingDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RankingApi {

    @GET("/api2/gameweeks/started/season/{seasonId}")
    suspend fun getGameWeeks(@Path("seasonId") seasonId:Long): List<GameWeekDto>

    @GET("/api2/standings/global")
    suspend fun getGlobalRanking(@Query("id_community") communityId: Long, @Query("id_member") memberId: Long): RankingDto

    @GET("/api2/standings/game-week")
    suspend fun getGameWeekRanking(@Query("id_community") communityId: Long, @Query("id_member") memberId: Long, @Query("id_gameweek") gameWeekId: Long ): RankingDto
}
