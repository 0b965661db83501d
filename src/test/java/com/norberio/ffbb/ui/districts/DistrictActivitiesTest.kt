/*
 * Walks the district screens against canned areas.php and areaCompetitions.php replies.
 * DistrictListActivity lists the areas for a competition type. A tapped area opens
 * DistrictCompetitionsActivity with that area's competitions under group headers, and a tapped
 * competition opens CompetitionActivity. Each screen is built from the intent the previous one
 * started. A second test makes the first areas reply fail and checks that the retry button loads
 * the list again.
 */
package com.norberio.ffbb.ui.districts

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.norberio.ffbb.json
import com.norberio.ffbb.R
import com.norberio.ffbb.model.Competition
import com.norberio.ffbb.startServer
import com.norberio.ffbb.ui.competition.CompetitionActivity
import com.norberio.ffbb.ui.competition.row
import com.norberio.ffbb.ui.competition.rows
import com.norberio.ffbb.ui.competition.texts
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
class DistrictActivitiesTest {

    private lateinit var server: MockWebServer

    @After
    fun stop() = server.shutdown()

    /**
     * Its type is sent with every request, and it is the competition handed to
     * DistrictListActivity.
     */
    private val championships = Competition().apply { id = "d"; name = "CHAMPIONNATS DEPARTEMENTAUX"; type = "championship" }

    private fun districtList() = Robolectric.buildActivity(DistrictListActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), DistrictListActivity::class.java).putExtra("data", championships)).setup().get()

    @Test
    fun districtsOfATypeListTheirCompetitionsUnderGroupHeaders() {
        // queryParameter gives null for a missing id, and null + "/" yields "null/". An areas
        // request without an id and with type championship therefore reads null/championship.
        server = startServer { endpoint, request ->
            val query = request.requestUrl!!.run { queryParameter("id") + "/" + queryParameter("type") }
            when {
                endpoint == "areas.php" && query == "null/championship" -> json("""{"Values":[{"id":"A75","name":"COMITE DE PARIS"}]}""")
                endpoint == "areaCompetitions.php" && query == "A75/championship" -> json("""{"Values":[
                    {"id":"5001","name":"DEPARTEMENTALE MASCULINE 1","type":"championship","groupField":"Masculin"},
                    {"id":"5003","name":"DEPARTEMENTALE MASCULINE U13","type":"championship","groupField":"Masculin"},
                    {"id":"5002","name":"DEPARTEMENTALE FEMININE 1","type":"championship","groupField":"Féminin"}]}""")
                else -> null
            }
        }
        val districts = districtList()
        // The title is not the upper-case name from the extra.
        assertEquals("Championnats départementaux", districts.supportActionBar!!.title)
        val list = districts.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter != null }
        assertEquals(listOf("COMITE DE PARIS"), list.rows())
        list.row(0).performClick()

        val district = Robolectric.buildActivity(DistrictCompetitionsActivity::class.java, shadowOf(districts).nextStartedActivity).setup().get()
        assertEquals("COMITE DE PARIS", district.supportActionBar!!.title)
        val competitions = district.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { competitions.adapter != null }
        // Competitions are grouped by groupField, in the order the reply gives them.
        assertEquals(listOf("# Masculin", "DEPARTEMENTALE MASCULINE 1", "DEPARTEMENTALE MASCULINE U13", "# Féminin", "DEPARTEMENTALE FEMININE 1"),
            competitions.rows())
        // Row 4 is DEPARTEMENTALE FEMININE 1, because the two headers take rows 0 and 3.
        competitions.row(4).performClick()
        val opened = shadowOf(district).nextStartedActivity
        assertEquals(CompetitionActivity::class.java.name, opened.component!!.className)
        // The opened competition keeps its id and type and gains the name of the area it was
        // picked from.
        assertEquals("5002/COMITE DE PARIS/championship", opened.getParcelableExtra<Competition>("data")!!.run { "$id/$area/$type" })
    }

    @Test
    fun aFailedLoadOffersARetryThatLoadsAgain() {
        var replies = 0
        // The counter is bumped on the server's thread: the first areas request gets a 500, and
        // each later one gets the list.
        server = startServer { endpoint, _ ->
            if (endpoint != "areas.php") null
            else if (replies++ == 0) MockResponse().setResponseCode(500)
            else json("""{"Values":[{"id":"A75","name":"COMITE DE PARIS"}]}""")
        }
        val districts = districtList()
        val state = districts.findViewById<ViewGroup>(R.id.dataStateView)
        // The server error shows a message and a retry button inside the state view.
        waitUntil { state.visibility == View.VISIBLE && state.texts() == listOf("Le service est indisponible. Réessayez plus tard.", "Réessayer") }
        (0 until state.childCount).map { state.getChildAt(it) }.first { it is Button }.performClick()
        val list = districts.findViewById<RecyclerView>(R.id.recyclerView)
        // The retry sends a second areas request, which succeeds and fills the list.
        waitUntil { list.adapter != null }
        assertEquals(listOf("COMITE DE PARIS"), list.rows())
    }

}
