/*
 * Robolectric test of the regional league path. LeagueListActivity, given a cup Competition, loads
 * leagues.php and lists the leagues it returns. Tapping a league starts
 * LeagueCompetitionsActivity, which loads that league's competitions and lists them under their
 * groupField headers. Tapping a competition opens either CompetitionActivity or
 * DistrictCompetitionsActivity. The recorded intent from the first screen builds the second, so
 * the league passes through exactly as the app sends it.
 */
package com.norberio.ffbb.ui.leagues

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.norberio.ffbb.json
import com.norberio.ffbb.R
import com.norberio.ffbb.model.Competition
import com.norberio.ffbb.startServer
import com.norberio.ffbb.ui.competition.CompetitionActivity
import com.norberio.ffbb.ui.competition.row
import com.norberio.ffbb.ui.competition.rows
import com.norberio.ffbb.ui.districts.DistrictCompetitionsActivity
import com.norberio.ffbb.waitUntil
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeagueActivitiesTest {

    /**
     * lateinit: the test assigns the server before any request, and stop() then shuts it down.
     */
    private lateinit var server: MockWebServer

    @After
    fun stop() = server.shutdown()

    @Test
    fun leaguesOfATypeListTheirCompetitionsUnderGroupHeaders() {
        server = startServer { endpoint, request ->
            val query = request.requestUrl!!.run { queryParameter("id") + "/" + queryParameter("type") }
            when {
                endpoint == "leagues.php" && query == "null/cup" -> json("""{"Values":[{"id":"L11","name":"LIGUE ILE-DE-FRANCE"}]}""")
                endpoint == "leagueCompetitions.php" && query == "L11/cup" -> json("""{"Values":[
                    {"id":"3101","name":"COUPE REGIONALE SENIORS","type":"cup","groupField":"Equipes masculines"},
                    {"id":"A75","name":"Comité de Paris","type":"cup","groupField":"Comités Départementaux"}]}""")
                else -> null
            }
        }
        // The competition's own name is not the screen title: the action bar reads "Ligues
        // régionales".
        val cups = Competition().apply { id = "r"; name = "COUPES REGIONALES"; type = "cup" }
        val app = RuntimeEnvironment.getApplication()
        val leagues = Robolectric.buildActivity(LeagueListActivity::class.java,
            Intent(app, LeagueListActivity::class.java).putExtra("data", cups)).setup().get()
        assertEquals("Ligues régionales", leagues.supportActionBar!!.title)
        val list = leagues.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter != null }
        // rows() and row() are the list helpers from the competition test package.
        assertEquals(listOf("LIGUE ILE-DE-FRANCE"), list.rows())
        list.row(0).performClick()

        // The second activity is built from the intent that the league tap recorded.
        val screen = Robolectric.buildActivity(LeagueCompetitionsActivity::class.java, shadowOf(leagues).nextStartedActivity).setup().get()
        assertEquals("LIGUE ILE-DE-FRANCE", screen.supportActionBar!!.title)
        val competitions = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { competitions.adapter != null }
        // Headers and competitions in one list, each with its own row view.
        assertEquals(listOf("# Equipes masculines", "COUPE REGIONALE SENIORS", "# Comités Départementaux", "Comité de Paris"), competitions.rows())
        // Positions 1 and 3 are the two competitions; 0 and 2 are headers.
        val opened = listOf(1, 3).map {
            competitions.row(it).performClick()
            shadowOf(screen).nextStartedActivity
        }
        // The cup 3101 opens CompetitionActivity, while A75, listed under "Comités
        // Départementaux", opens DistrictCompetitionsActivity.
        assertEquals(listOf(CompetitionActivity::class.java.name, DistrictCompetitionsActivity::class.java.name), opened.map { it.component!!.className })
        // The JSON carries no league, so the league name in the passed competition was filled in
        // from the tapped league.
        assertEquals("3101/LIGUE ILE-DE-FRANCE/cup", opened[0].getParcelableExtra<Competition>("data")!!.run { "$id/$league/$type" })
    }
}
