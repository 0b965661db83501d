/*
 * Robolectric tests for TopCompetitionsActivity, which is opened with a "type" extra and lists
 * what topChampionships.php returns for that type. launch starts a mock server that answers only
 * that endpoint with the matching type query, then builds the activity. One test checks the
 * "Championnats" title, that rows keep the reply's order, and which screen each row opens with its
 * Competition passed under "data". The other checks the "Coupes" title and the message shown for
 * an empty list.
 */
package com.norberio.ffbb.ui.topcompetitions

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norberio.ffbb.json
import com.norberio.ffbb.R
import com.norberio.ffbb.model.Competition
import com.norberio.ffbb.startServer
import com.norberio.ffbb.ui.competition.CompetitionActivity
import com.norberio.ffbb.ui.competition.row
import com.norberio.ffbb.ui.competition.rows
import com.norberio.ffbb.ui.competition.texts
import com.norberio.ffbb.ui.districts.DistrictCompetitionsActivity
import com.norberio.ffbb.ui.districts.DistrictListActivity
import com.norberio.ffbb.ui.leagues.LeagueListActivity
import com.norberio.ffbb.waitUntil
import okhttp3.mockwebserver.MockResponse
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
class TopCompetitionsActivityTest {

    /**
     * Set only by launch, so each test must call launch before stop runs, or reading this lateinit
     * property throws.
     */
    private lateinit var server: MockWebServer

    @After
    fun stop() = server.shutdown()

    private fun launch(type: String, reply: () -> MockResponse): TopCompetitionsActivity {
        // The server is started before the activity is built, so it is already answering whenever
        // the screen asks for its list; the handler gives null for any other endpoint or type.
        server = startServer { endpoint, request ->
            if (endpoint == "topChampionships.php" && request.requestUrl!!.queryParameter("type") == type) reply() else null
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), TopCompetitionsActivity::class.java).putExtra("type", type)
        // setup() runs the activity through create, start and resume, so the returned screen is
        // live.
        return Robolectric.buildActivity(TopCompetitionsActivity::class.java, intent).setup().get()
    }

    @Test
    fun eachChampionshipOpensItsScreen() {
        val activity = launch("championship") {
            json("""{"Values":[{"id":"1","name":"NATIONALE MASCULINE 1","type":"championship"},
                {"id":"r","name":"CHAMPIONNATS REGIONAUX","type":"championship"},
                {"id":"d","name":"CHAMPIONNATS DEPARTEMENTAUX","type":"championship"},
                {"id":"handibasket","name":"HANDIBASKET","type":"championship"}]}""")
        }
        assertEquals("Championnats", activity.supportActionBar!!.title)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter is set only after the reply is handled, so rows are read only once it
        // exists.
        waitUntil { list.adapter != null }
        assertEquals(listOf("NATIONALE MASCULINE 1", "CHAMPIONNATS REGIONAUX", "CHAMPIONNATS DEPARTEMENTAUX", "HANDIBASKET"), list.rows())
        // Each click is expected to start exactly one activity; nextStartedActivity takes the next
        // started intent in order, so clicks and reads must stay paired.
        val opened = (0..3).map {
            list.row(it).performClick()
            shadowOf(activity).nextStartedActivity
        }
        // Pairs by index with the reply: id "1" opens CompetitionActivity, "r" LeagueListActivity,
        // "d" DistrictListActivity and "handibasket" DistrictCompetitionsActivity.
        assertEquals(listOf(CompetitionActivity::class.java, LeagueListActivity::class.java, DistrictListActivity::class.java,
            DistrictCompetitionsActivity::class.java).map { it.name }, opened.map { it.component!!.className })
        assertEquals(listOf("1", "r", "d", "handibasket"), opened.map { it.getParcelableExtra<Competition>("data")!!.id })
    }

    @Test
    fun cupsHaveTheirOwnTitleAndEmptyMessage() {
        val activity = launch("cup") { json("""{"Values":[]}""") }
        assertEquals("Coupes", activity.supportActionBar!!.title)
        val state = activity.findViewById<ViewGroup>(R.id.dataStateView)
        // An empty Values array leaves the list empty and shows the state view with that one
        // message as its only text.
        waitUntil { state.visibility == View.VISIBLE && state.texts() == listOf("Aucune coupe disponible.") }
    }
}
