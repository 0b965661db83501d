/*
 * Robolectric tests for the club search. Typing a city into the AutoCompleteTextView queries
 * communes.php once three letters are in. Picking a suggestion and pressing the city button opens
 * SearchResultsActivity, which calls search_club.php and lists clubs under city headers. A search
 * by name goes through the editor's search action, and a city without an id or an empty name shows
 * an error dialog. lookups records the name of each commune query, so the tests can tell when and
 * with what text a lookup happened.
 */
package com.norberio.ffbb.ui.search

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norberio.ffbb.R
import com.norberio.ffbb.json
import com.norberio.ffbb.model.Club
import com.norberio.ffbb.startServer
import com.norberio.ffbb.ui.club.ClubActivity
import com.norberio.ffbb.waitUntil
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    /**
     * Lyon has an id and Lyons has an empty one; the empty one drives the error path.
     */
    private val communes = """[{"idCmne":"69123","lbCmne":"Lyon","cdPostCmne":"69001"},{"idCmne":"","lbCmne":"Lyons","cdPostCmne":"27480"}]"""
    /**
     * The clubs come in two cities and are not in name order, so the expected rows below show the
     * sorting.
     */
    private val clubs = """[{"idOrg":"8002","nomOrg":"LYON SO","commune":{"lbCmne":"Lyon"}},
        {"idOrg":"255","nomOrg":"ASVEL","commune":{"lbCmne":"Lyon"}},
        {"idOrg":"9000","nomOrg":"VILLEURBANNE BC","commune":{"lbCmne":"Villeurbanne"}}]"""
    private lateinit var server: MockWebServer
    private val lookups = mutableListOf<String?>()

    @After
    fun stop() = server.shutdown()

    private fun search(): SearchActivity {
        server = startServer { endpoint, request ->
            when (endpoint) {
                "communes.php" -> json(communes).also { lookups += request.requestUrl!!.queryParameter("name") }
                "search_club.php" -> json(clubs)
                else -> null
            }
        }
        return Robolectric.buildActivity(SearchActivity::class.java).setup().get()
    }

    /** Types [text], waits for the suggestions, then taps the one at [position] in the drop-down. */
    private fun pickCommune(activity: SearchActivity, text: String, position: Int) {
        val field = activity.findViewById<AutoCompleteTextView>(R.id.search_by_commune_textview)
        field.setText(text)
        waitUntil { field.isPopupShowing }
        // The drop-down lives in the private mPopup field, which is read by reflection.
        // performItemClick selects the suggestion as a tap would and returns true only if a click
        // was handled.
        assertTrue(ReflectionHelpers.getField<ListPopupWindow>(field, "mPopup").performItemClick(position))
    }

    /**
     * Returns null when no dialog has been shown.
     */
    private fun dialogMessage() =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun searchByCityListsClubsUnderTheirCityAndOpensOne() {
        val activity = search()
        val field = activity.findViewById<AutoCompleteTextView>(R.id.search_by_commune_textview)
        field.setText("Ly")
        // Two letters and a pause leave time for a lookup that must not happen.
        Thread.sleep(300)
        waitUntil { true }
        assertEquals("no lookup under three letters", listOf<String>(), lookups)

        pickCommune(activity, "Lyo", 0)
        // The first lookup carries the three letters typed.
        assertEquals("Lyo", lookups.first())
        activity.findViewById<View>(R.id.search_by_commune_button).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SearchResultsActivity::class.java.name, intent.component!!.className)

        val results = Robolectric.buildActivity(SearchResultsActivity::class.java, intent).setup().get()
        val list = results.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter != null }
        // takeRequest blocks until a request arrives, so the sequence skips the earlier
        // communes.php calls until the club search.
        val request = generateSequence { server.takeRequest() }.first { it.path!!.contains("search_club.php") }
        // idCmne is the picked Lyon's id, 69123, and nomOrg is sent empty rather than left out.
        assertEquals("69123", request.requestUrl!!.queryParameter("idCmne"))
        assertEquals("", request.requestUrl!!.queryParameter("nomOrg"))
        // The list is laid out so that every position has a holder.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(
                if (it == 0 || it == 3) R.id.text else R.id.title).text.toString()
        }
        // Clubs are sorted by name under their city: ASVEL comes before LYON SO, although the JSON
        // lists LYON SO first.
        assertEquals(listOf("Lyon", "ASVEL", "LYON SO", "Villeurbanne", "VILLEURBANNE BC"), rows)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val open = shadowOf(results).nextStartedActivity
        assertEquals(ClubActivity::class.java.name, open.component!!.className)
        val club = open.getParcelableExtra<Club>("data")!!
        // The expected id "ff" is idOrg 255 written in hexadecimal.
        assertEquals("ff", club.id)
        assertEquals("ASVEL", club.name)
    }

    @Test
    fun aCityWithoutIdOrAnEmptyNameShowsTheErrorDialog() {
        val activity = search()
        // Lyons, the second suggestion, has an empty id, so the city search stops at the
        // error_commune dialog.
        pickCommune(activity, "Lyons", 1)
        activity.findViewById<View>(R.id.search_by_commune_button).performClick()
        assertEquals(activity.getString(R.string.error_commune), dialogMessage())
        assertNull(shadowOf(activity).nextStartedActivity)

        // With the name field empty, the name search shows error_club and starts nothing.
        activity.findViewById<View>(R.id.search_by_name_button).performClick()
        assertEquals(activity.getString(R.string.error_club), dialogMessage())
        assertNull(shadowOf(activity).nextStartedActivity)

        val name = activity.findViewById<EditText>(R.id.search_by_name_textview)
        name.setText("asvel")
        // The keyboard's search action starts a name search whose intent carries nomOrg and no
        // idCmne.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(SearchResultsActivity::class.java.name, intent.component!!.className)
        assertEquals("asvel", intent.getStringExtra("nomOrg"))
        assertFalse(intent.hasExtra("idCmne"))
    }
}
