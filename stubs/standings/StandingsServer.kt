package standings

import com.callevik.rankings.http.AvatarDto
import com.callevik.rankings.http.GameWeekDto
import com.callevik.rankings.http.RankingDto
import com.callevik.rankings.http.RankingPositionDto
import com.callevik.rankings.http.UserDto
import com.callevik.rankings.http.UserRankingDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Stand-in for the web app's standings API (the three `/api2` endpoints of RankingApi), which
 * can't be had here. It reads one community's season from a data file (stubs/standings.json: the
 * game weeks with their status, the members with their points, lined-up and scoring players per
 * week) and answers with the JSON of the app's DTOs, ranking for real: members sorted by points
 * (ties by name), equal points share a rank ("1, 2, 2, 4"), `me` is the member asked for. Started
 * game weeks come latest first; the global table sums the started weeks. Unknown season,
 * community or game week: 404; a missing or non-numeric parameter: 400.
 *
 * Tests start it with `StandingsServer.start(port)`; `main` takes [port] [data file].
 */
class StandingsServer(data: Map<*, *>) {

    private class Member(val id: Long, val name: String, val avatar: AvatarDto, val players: Int, val teamValue: Long,
                         val weeks: Map<Long, List<Int>>)

    private val seasonId = data.long("seasonId")
    private val communityId = data.long("communityId")
    private val startedWeeks = (data["gameWeeks"] as List<*>).map { it as Map<*, *> }
        .filter { it["status"] != "not_started" }
        .map {
            GameWeekDto(it.long("id"), it["status"] as String, data.long("competitionId").toInt(), it.long("number").toInt(),
                data["season"] as String, seasonId.toInt(), "regular")
        }
        .sortedByDescending { it.number }
    private val members = (data["members"] as List<*>).map { it as Map<*, *> }.map { m ->
        Member(m.long("id"), m["name"] as String, AvatarDto(m["color"] as String, m["imageUrl"] as String?, m["letters"] as String),
            m.long("players").toInt(), m.long("teamValue"),
            (m["weeks"] as Map<*, *>).entries.associate { (k, v) -> (k as String).toLong() to (v as List<*>).map { (it as Double).toInt() } })
    }

    private fun gameWeeks(season: Long): List<GameWeekDto>? = if (season == seasonId) startedWeeks else null

    /** week null: the global table, the sum of the started weeks. */
    private fun standings(community: Long, member: Long, week: Long?): RankingDto? {
        if (community != communityId || (week != null && startedWeeks.none { it.id == week })) return null
        val weekIds = week?.let { listOf(it) } ?: startedWeeks.map { it.id }
        val scores = members.map { m ->
            val played = weekIds.mapNotNull { m.weeks[it] }
            m to listOf(0, 1, 2).map { i -> played.sumOf { it[i] } }
        }.sortedWith(compareByDescending<Pair<Member, List<Int>>> { it.second[0] }.thenBy { it.first.name })
        var rank = 0
        val positions = scores.mapIndexed { i, (m, s) ->
            if (i == 0 || s[0] != scores[i - 1].second[0]) rank = i + 1
            UserRankingDto(m.players, s[0].toLong(), rank, m.teamValue, UserDto(m.id, m.name, m.avatar), s[1], s[2])
        }
        return RankingDto(positions.find { it.user.id == member }, RankingPositionDto(communityId, positions))
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        fun param(name: String) = query[name]?.toLongOrNull()
        val season = Regex("/api2/gameweeks/started/season/([^/]+)").matchEntire(path)?.groupValues?.get(1)
        val (status, body) = when {
            season != null -> season.toLongOrNull()?.let { answer(gameWeeks(it)) } ?: (400 to "")
            path == "/api2/standings/global" || path == "/api2/standings/game-week" -> {
                val community = param("id_community")
                val member = param("id_member")
                val week = param("id_gameweek")
                if (community == null || member == null || (path.endsWith("game-week") && week == null)) 400 to ""
                else answer(standings(community, member, if (path.endsWith("game-week")) week else null))
            }
            else -> 404 to ""
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun answer(value: Any?): Pair<Int, String> = when (value) {
        null -> 404 to ""
        is RankingDto -> 200 to moshi.adapter(RankingDto::class.java).toJson(value)
        else -> 200 to moshi.adapter<List<GameWeekDto>>(Types.newParameterizedType(List::class.java, GameWeekDto::class.java))
            .toJson(@Suppress("UNCHECKED_CAST") (value as List<GameWeekDto>))
    }

    companion object {
        private val moshi = Moshi.Builder().build()

        private fun Map<*, *>.long(key: String) = (this[key] as Double).toLong()

        fun start(port: Int = 8089, dataFile: File = File("stubs/standings.json")): HttpServer {
            val data = moshi.adapter(Map::class.java).fromJson(dataFile.readText()) as Map<*, *>
            val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
            val standings = StandingsServer(data)
            server.createContext("/") { standings.handle(it) }
            server.start()
            return server
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.getOrNull(0)?.toInt() ?: 8089, File(args.getOrNull(1) ?: "stubs/standings.json"))
            println("Standings stand-in on http://localhost:${server.address.port}/")
        }
    }
}
