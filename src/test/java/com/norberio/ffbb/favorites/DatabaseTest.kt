/*
 * Tests Database and FavoriteManager on a new database for each test: freshDatabase drops the kept
 * instance, so getInstance opens one for this test's app. The first test covers the request cache.
 * A later insert for a URL replaces the earlier one, and an expired row is hidden from getRequest
 * but stays stored until cleanRequests. Clearing favourites leaves the cache alone. The second
 * test stores one favourite of each kind, reads every field back and checks which fields decide a
 * match.
 */
package com.norberio.ffbb.favorites

import com.norberio.ffbb.freshDatabase
import com.norberio.ffbb.model.Club
import com.norberio.ffbb.model.Competition
import com.norberio.ffbb.model.Team
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    private lateinit var db: Database

    @Before
    fun open() {
        freshDatabase()
        db = Database.getInstance()
    }

    private fun storedUrls() = db.readableDatabase.rawQuery("SELECT url FROM requests ORDER BY url", null).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }

    @Test
    fun aCachedRequestIsServedUntilItExpiresAndCleaningDropsExpiredOnes() {
        // Times are in seconds, like the cache times. lives.php was stored 120 s ago with a 60 s
        // lifetime, so it expired 60 s ago. news.php lasts until now + 3600.
        val now = System.currentTimeMillis() / 1000
        db.insertRequest("http://x/news.php", now, 3600, "old")
        db.insertRequest("http://x/news.php", now, 3600, "new")
        db.insertRequest("http://x/lives.php", now - 120, 60, "expired")

        val served = db.getRequest("http://x/news.php")
        assertEquals("new", served.response)
        assertEquals(now, served.timestamp)
        assertEquals(3600, served.cacheTime)
        assertNull(db.getRequest("http://x/lives.php"))
        assertNull(db.getRequest("http://x/other.php"))

        // news.php is listed once after two inserts, so the second replaced the first. The expired
        // lives.php row is still stored until cleanRequests runs.
        assertEquals(listOf("http://x/lives.php", "http://x/news.php"), storedUrls())
        db.cleanRequests()
        assertEquals(listOf("http://x/news.php"), storedUrls())
        // Clearing the favourites keeps the cache.
        FavoriteManager.clear()
        assertEquals("new", db.getRequest("http://x/news.php").response)
    }

    @Test
    fun favoritesAreReadBackWholeAndMatchedByTheirKey() {
        val team = Team().apply {
            id = "1002"; name = "NATIONALE FEMININE 2"; subCompetition = "S"; group = "B"; groupName = "Poule B"
            clubId = "1f41"; club = "BC PARIS"; groupField = "Equipes féminines"
        }
        val cup = Competition().apply {
            id = "7"; name = "COUPE DE FRANCE"; subCompetition = "S"; group = "G"; groupName = "Poule A"
            type = "cup"; league = "IDF"; area = "75"; groupField = "Coupes"
        }
        val club = Club().apply { id = "1f41"; name = "BC PARIS"; city = "Paris"; mapId = "m" }
        // With false, each call stores its object; with true, as at the end of the test, it
        // removes a matching one.
        listOf(team, cup, club).forEach { FavoriteManager.toggleFavorite(it, false) }

        val t = FavoriteManager.teams.single()
        assertEquals(listOf("1002", "NATIONALE FEMININE 2", "S", "B", "Poule B", "1f41", "BC PARIS", "Equipes féminines"),
            listOf(t.id, t.name, t.subCompetition, t.group, t.groupName, t.clubId, t.club, t.groupField))
        val c = FavoriteManager.competitions.single()
        assertEquals(listOf("7", "COUPE DE FRANCE", "S", "G", "Poule A", "cup", "IDF", "75", "Coupes"),
            listOf(c.id, c.name, c.subCompetition, c.group, c.groupName, c.type, c.league, c.area, c.groupField))
        val k = FavoriteManager.clubs.single()
        assertEquals(listOf("1f41", "BC PARIS", "Paris", "m"), listOf(k.id, k.name, k.city, k.mapId))

        // The same team of another club, the same competition of another type: not favorites.
        assertFalse(FavoriteManager.isFavorite(Team().apply { id = "1002"; subCompetition = "S"; group = "B"; clubId = "2" }))
        assertFalse(FavoriteManager.isFavorite(Competition().apply { id = "7"; subCompetition = "S"; group = "G"; type = "championship" }))
        // Only id, subCompetition, group and clubId are set, yet the team matches, so its other
        // fields play no part in the match.
        assertTrue(FavoriteManager.isFavorite(Team().apply { id = "1002"; subCompetition = "S"; group = "B"; clubId = "1f41" }))

        // A team with another clubId matches nothing, so removing it leaves the stored team in
        // place.
        FavoriteManager.toggleFavorite(Team().apply { id = "1002"; subCompetition = "S"; group = "B"; clubId = "2" }, true)
        assertEquals(1, FavoriteManager.teams.size)
        FavoriteManager.toggleFavorite(team, true)
        FavoriteManager.toggleFavorite(cup, true)
        FavoriteManager.toggleFavorite(club, true)
        assertTrue(FavoriteManager.teams.isEmpty() && FavoriteManager.competitions.isEmpty() && FavoriteManager.clubs.isEmpty())
    }
}
