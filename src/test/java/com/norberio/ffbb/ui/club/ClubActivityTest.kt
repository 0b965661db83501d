/*
 * Drives ClubActivity against a server that answers only the club endpoint. It checks the three
 * tabs built from that one reply: teams grouped under their groupField headers, contact rows
 * grouped by name, and the venue list. open starts the server and the activity with a club in the
 * "data" extra. tab selects a page and lays its list out so that row can read its view holders.
 * Clicks are checked through the intents the activity starts.
 */
package com.norberio.ffbb.ui.club

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.norberio.ffbb.R
import com.norberio.ffbb.json
import com.norberio.ffbb.model.Club
import com.norberio.ffbb.model.GenericModel
import com.norberio.ffbb.model.Team
import com.norberio.ffbb.startServer
import com.norberio.ffbb.ui.competition.CompetitionActivity
import com.norberio.ffbb.waitUntil
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ClubActivityTest {

    /**
     * Infos are grouped by name into a Coordonnées section with four rows and a Bureau section
     * with one. Teams carry no club, so the activity has to add it when a team is opened.
     */
    private val clubJson = """{"infos":[
        {"title":"Adresse","desc":"12 rue des Sports\n75001 Paris","name":"Coordonnées"},
        {"title":"Téléphone","desc":"01 23-45/67 89","name":"Coordonnées"},
        {"title":"E-mail","desc":"contact@club.example","name":"Coordonnées"},
        {"title":"Site internet","desc":"https://club.example","name":"Coordonnées"},
        {"title":"Président","desc":"M. GIRARD","name":"Bureau"}],
      "teams":[{"id":"1001","name":"NATIONALE MASCULINE 1","groupField":"Equipes masculines"},
        {"id":"1002","group":"B","name":"NATIONALE FEMININE 2","groupField":"Equipes féminines"}],
      "fields":[{"category":"Gymnase Jean Moulin","title":"Adresse","desc":"12 rue des Sports","name":"Gymnase Jean Moulin"}]}"""
    private lateinit var server: MockWebServer

    @After
    fun stop() = server.shutdown()

    /**
     * The club's id and name go in through the intent; they come back as the request's id
     * parameter and inside the opened team.
     */
    private fun open(clubReply: String? = clubJson): ClubActivity {
        // With a null clubReply, the club endpoint gets null just like every other endpoint.
        server = startServer { endpoint, _ -> if (endpoint == "club2.php") clubReply?.let { json(it) } else null }
        val club = Club().apply { id = "1f41"; name = "BC PARIS" }
        val intent = Intent(RuntimeEnvironment.getApplication(), ClubActivity::class.java).putExtra("data", club)
        return Robolectric.buildActivity(ClubActivity::class.java, intent).setup().get()
    }

    /** The laid-out list of the tab at [page]. */
    private fun tab(activity: ClubActivity, page: Int): RecyclerView {
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        // Waits for the pager's adapter before turning to the page.
        waitUntil { pager.adapter != null }
        pager.currentItem = page
        waitUntil { true }
        // requireView throws if the page's fragment has no view yet.
        val list = (pager.adapter as ClubActivity.PagerAdapter).getItem(page).requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        // measure(0, 0) passes UNSPECIFIED specs, and the explicit layout gives the list a 1000 by
        // 3000 box so its rows get view holders. Without a layout,
        // findViewHolderForAdapterPosition finds none.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        return list
    }

    /**
     * Throws for a position that has no laid-out holder, such as one below the laid-out height.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun teamsTabListsTheTeamsUnderTheirGroupAndATeamOpensItsCompetition() {
        val activity = open()
        val list = tab(activity, 0)
        // takeRequest blocks until the next request arrives, so this skips any other requests and
        // waits for the club fetch.
        val request = generateSequence { server.takeRequest() }.first { it.path!!.contains("club2.php") }
        assertEquals("1f41", request.requestUrl!!.queryParameter("id"))
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        // Tab titles come from the app, not from the reply: the first is spelled Équipes, while
        // the group names keep the unaccented form.
        assertEquals(listOf("Équipes", "Coordonnées", "Salle"), (0..2).map { pager.adapter!!.getPageTitle(it) })
        assertEquals("Equipes masculines", row(list, 0).findViewById<TextView>(R.id.text).text)
        // Rows alternate a group header and its team: row 0 is a header, 1 a team, 2 a header, 3 a
        // team.
        assertEquals("NATIONALE MASCULINE 1", row(list, 1).findViewById<TextView>(R.id.title).text)
        assertEquals("Equipes féminines", row(list, 2).findViewById<TextView>(R.id.text).text)

        row(list, 3).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CompetitionActivity::class.java.name, intent.component!!.className)
        // The opened team keeps its id and group from the reply and gains the club's name and id
        // from the intent extra.
        val team = intent.getParcelableExtra<Team>("data")!!
        assertEquals("1002", team.id)
        assertEquals("B", team.group)
        assertEquals("BC PARIS", team.club)
        assertEquals("1f41", team.clubId)

        // Row 0 of the third tab shows the venue name carried by the field.
        assertEquals("Gymnase Jean Moulin", row(tab(activity, 2), 0).findViewById<TextView>(R.id.text).text)
    }

    @Test
    fun aMenuTapBeforeTheClubHasLoadedIsAnswered() {
        // The home item still returns true even though the club never arrived.
        assertTrue(open(clubReply = null).onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
    }

    @Test
    fun contactRowsOpenTheMapTheDiallerTheBrowserAndTheMailApp() {
        val activity = open()
        val list = tab(activity, 1)
        // Rows: Coordonnées, address, phone, e-mail, website, Bureau, president.
        assertEquals("Bureau", row(list, 5).findViewById<TextView>(R.id.text).text)
        val shadow = shadowOf(activity)

        // The address row hands the whole multi-line address to MapActivity in the data extra.
        row(list, 1).performClick()
        val map = shadow.nextStartedActivity
        assertEquals(MapActivity::class.java.name, map.component!!.className)
        assertEquals("12 rue des Sports\n75001 Paris", map.getParcelableExtra<GenericModel>("data")!!.desc)

        row(list, 2).performClick()
        val dial = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The phone text is reduced to its digits: spaces, dashes and the slash are dropped,
        // leaving a ten-digit tel: URI.
        assertEquals("tel:0123456789", dial.dataString)

        row(list, 4).performClick()
        assertEquals("https://club.example", shadow.nextStartedActivity.dataString)

        // The president row is plain text and starts nothing.
        row(list, 6).performClick()
        assertNull(shadow.nextStartedActivity)

        // No app resolves mailto: yet, so the click starts nothing and shows a toast instead.
        row(list, 3).performClick()
        assertNull(shadow.nextStartedActivity)
        assertEquals("Aucun client email installé.", ShadowToast.getTextOfLatestToast())

        val mailto = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        // Registering a resolver for a SENDTO mailto: intent makes the package manager report a
        // mail app, so the same click now goes through.
        shadowOf(activity.packageManager).addResolveInfoForIntent(mailto, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail.example"; name = "Compose" }
        })
        row(list, 3).performClick()
        val mail = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The address is passed as a one-element EXTRA_EMAIL array.
        assertEquals("contact@club.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }
}
