/*
 * Drives CompetitionActivity, and the MatchActivity reached from it, against canned results3.php
 * and matchDetail.php replies. match builds one match object, and results wraps the given fields
 * over empty defaults. launch starts the server and the activity for a competition, while page,
 * list and tabs read the pager's pages and tab titles. Shared helpers lay a RecyclerView out and
 * turn each row into its visible texts joined by " | ", with "# " before section headers, so whole
 * screens are compared as string lists. DistrictActivitiesTest reuses row, rows and texts.
 */
package com.norberio.ffbb.ui.competition

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.norberio.ffbb.json
import com.norberio.ffbb.R
import com.norberio.ffbb.model.Competition
import com.norberio.ffbb.startServer
import com.norberio.ffbb.ui.BaseSectionedAdapter
import com.norberio.ffbb.waitUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CompetitionActivityTest {

    private lateinit var server: MockWebServer

    @After
    fun stop() = server.shutdown()

    /** A match of October 2019 at 20:00. */
    private fun match(id: String, round: Int, day: String, home: String, away: String, score: String = "", postponed: Boolean = false) =
        """{"matchId":"$id","round":$round,"date":"2019-10-$day","time":"20:00","hometeam":"$home","visitorteam":"$away",
            "score":"$score","scoreprecision":"","postponed":$postponed}"""

    /**
     * The reply lambda receives the endpoint and the recorded request and returns the response, or
     * null for anything the test does not serve.
     */
    private fun launch(competition: Competition, reply: (String, RecordedRequest) -> MockResponse?): CompetitionActivity {
        server = startServer(reply)
        val intent = Intent(RuntimeEnvironment.getApplication(), CompetitionActivity::class.java).putExtra("data", competition)
        return Robolectric.buildActivity(CompetitionActivity::class.java, intent).setup().get()
    }

    private fun CompetitionActivity.page(position: Int): RecyclerView {
        val pager = findViewById<ViewPager>(R.id.viewPager)
        // Waits until the adapter exists and its fragment at position has a view, since either can
        // still be missing right after setup.
        waitUntil { (pager.adapter as? CompetitionActivity.PagerAdapter)?.getItem(position)?.view != null }
        return (pager.adapter as CompetitionActivity.PagerAdapter).getItem(position).view!!.findViewById(R.id.recyclerView)
    }

    private fun CompetitionActivity.tabs() = findViewById<TabLayout>(R.id.tabs).run { (0 until tabCount).map { getTabAt(it)!!.text } }

    /**
     * The activity's own list, used when a competition shows a single list instead of tabs.
     */
    private fun CompetitionActivity.list() = findViewById<RecyclerView>(R.id.recyclerView).also { waitUntil { it.adapter != null } }

    /**
     * Clicks the row and returns the competition handed on in the started intent's data extra.
     */
    private fun CompetitionActivity.open(list: RecyclerView, position: Int): Competition {
        list.row(position).performClick()
        return shadowOf(this).nextStartedActivity.getParcelableExtra<Competition>("data")!!
    }

    /**
     * The competition that championshipServer serves: id 7, with a group name that the action bar
     * shows as the subtitle.
     */
    private val championship = Competition().apply { id = "7"; name = "NATIONALE MASCULINE 2 - POULE A"; groupName = "Poule A"; type = "championship" }

    /** Competition 7's results, its agenda by day, and match m1's details. */
    private fun championshipServer(endpoint: String, request: RecordedRequest): MockResponse? = when {
        // Only match m1 has details: two Rencontre rows and one Salle row.
        endpoint == "matchDetail.php" && request.requestUrl!!.queryParameter("matchId") == "m1" ->
            json("""{"Values":[{"category":"Rencontre","title":"Date","desc":"05/10/2019"},
                {"category":"Rencontre","title":"Score","desc":"82 - 75"},{"category":"Salle","title":"Adresse","desc":"Gymnase"}]}""")
        // Any other endpoint, or results3.php for another id, gets null. Day 1 and day 2 each get
        // that day's matches, and a request with no day gets the full season with standings, days
        // and currentDay 2.
        endpoint != "results3.php" || request.requestUrl!!.queryParameter("id") != "7" -> null
        else -> when (request.requestUrl!!.queryParameter("day")) {
            "1" -> results(""""matchs":[${match("m1", 1, "05", "A", "B", "82 - 75")}]""")
            "2" -> results(""""matchs":[${match("m5", 2, "12", "E", "A", postponed = true)},${match("m3", 2, "12", "C", "D")}]""")
            else -> results(""""matchs":[${match("m3", 2, "12", "C", "D")},${match("m2", 1, "05", "C", "E", postponed = true)},
                ${match("m1", 1, "05", "A", "B", "82 - 75")},${match("m4", 1, "06", "D", "E", "60 - 70")}],
                "standings":[{"pos":"1","club":"A","points":"2"},{"pos":"2","club":"D","points":"1"}],
                "days":[{"name":"1","desc":"1"},{"name":"2","desc":"2"}],"currentDay":"2"""")
        }
    }

    @Test
    fun championshipShowsResultsByRoundStandingsAndAgenda() {
        val activity = launch(championship, ::championshipServer)
        val results = activity.page(0)
        // The name is shortened: NATIONALE MASCULINE 2 becomes NM2, and the group part is kept.
        assertEquals("NM2 - POULE A", activity.supportActionBar!!.title)
        assertEquals("Poule A", activity.supportActionBar!!.subtitle)
        assertEquals(listOf("Résultats", "Classement", "Agenda"), activity.tabs())
        // Rows are grouped by round, then by date, with a round's postponed matches last under
        // Remise(s). Round 1 holds m1 and m4 on two dates plus the postponed m2, and round 2 holds
        // m3. A played match shows its score between the teams. An unplayed one shows only the
        // teams, since texts skips views that are not visible.
        assertEquals(listOf("Journée 1", "# Samedi 5 octobre 2019", "A | 82 - 75 | B", "# Dimanche 6 octobre 2019", "D | 60 - 70 | E",
            "# Remise(s)", "C | E", "Journée 2", "# Samedi 12 octobre 2019", "C | D"), results.rows())
        // A name with "MASC" takes the district theme, whose main colour marks the leader.
        val standings = activity.page(1)
        // Only the first three texts of each standings row are compared.
        assertEquals(listOf("1 | A | 2", "2 | D | 1"), standings.rows().map { it.split(" | ").take(3).joinToString(" | ") })
        // Row 0, the leader, gets the theme colour, while row 1 stays white.
        assertEquals(listOf(0xFF1565C0, 0xFFFFFFFF).map { it.toInt() }, (0..1).map { (standings.row(it).background as ColorDrawable).color })
    }

    @Test
    fun agendaStartsAtTheCurrentDayAndLoadsEachChosenDay() {
        val activity = launch(championship, ::championshipServer)
        val agenda = activity.page(2)
        // Building the agenda page has not fetched a day yet: only the season request has been
        // made.
        assertEquals(1, server.requestCount)
        // Showing the agenda page is what makes it load its day.
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        waitUntil { agenda.adapter != null }
        val spinner = (agenda.parent.parent as View).findViewById<Spinner>(R.id.spinner)
        // The spinner starts at currentDay 2 from the season reply.
        assertEquals("Journée 2", spinner.selectedItem)
        // The day-2 reply lists the postponed m5 first, yet it is shown last under Remise(s).
        assertEquals(listOf("# Samedi 12 octobre 2019", "C | D", "# Remise(s)", "E | A"), agenda.rows())
        spinner.setSelection(0)
        // Picking the first entry loads day 1, whose reply gives one date header and one match, so
        // 2 rows.
        waitUntil { agenda.adapter!!.itemCount == 2 }
        assertEquals(listOf("# Samedi 5 octobre 2019", "A | 82 - 75 | B"), agenda.rows())
        // The three requests in order: the season without a day, then day 2, then day 1.
        assertEquals(listOf(null, "2", "1"), (1..3).map { server.takeRequest().requestUrl!!.queryParameter("day") })
    }

    @Test
    fun aResultOpensTheMatchDetailsUnderTheirCategories() {
        // Row 2 of the results is m1, the played A | 82 - 75 | B.
        launch(championship, ::championshipServer).page(0).row(2).performClick()
        // The started intent is read from the application's shadow, not the activity's.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val match = Robolectric.buildActivity(MatchActivity::class.java, intent).setup().get()
        // The match title joins the two teams with " - ".
        assertEquals("A - B", match.supportActionBar!!.title)
        val list = match.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter != null }
        // Categories become upper-case section headers, and each value row shows its title and
        // desc.
        assertEquals(listOf("# RENCONTRE", "Date | 05/10/2019", "Score | 82 - 75", "# SALLE", "Adresse | Gymnase"), list.rows())
    }

    @Test
    fun groupsAreOfferedAndOneOpensTheCompetitionOfThatGroup() {
        val parent = Competition().apply { id = "9"; name = "NATIONALE FEMININE 2"; type = "championship"; league = "LIGUE A" }
        val activity = launch(parent) { _, _ ->
            results(""""groups":[{"id":"A","name":"Poule A","type":"championship"},{"id":"B","name":"Poule B","type":"championship"}]""")
        }
        val list = activity.list()
        assertEquals(listOf("Poule A", "Poule B"), list.rows())
        // The chosen group keeps the parent's id, name, league and type, and adds the group's id
        // as group and its name as groupName.
        assertEquals("9/B/Poule B/NATIONALE FEMININE 2/LIGUE A/championship",
            activity.open(list, 1).run { "$id/$group/$groupName/$name/$league/$type" })
    }

    @Test
    fun subCompetitionsAreOfferedAndTheLeadersCupOfTheEliteOpensAsACup() {
        val activity = launch(Competition().apply { id = "1"; name = "Jeep® ÉLITE"; type = "championship" }) { _, _ ->
            results(""""subCompetitions":[{"id":"S1","name":"Jeep® ÉLITE","type":"championship"},{"id":"S2","name":"LEADERS CUP","type":"championship"}]""")
        }
        val list = activity.list()
        assertEquals(listOf("Jeep® ÉLITE", "LEADERS CUP"), list.rows())
        // Both keep the parent id 1 and carry their own id as subCompetition. The second opens
        // with type cup even though the reply says championship.
        assertEquals(listOf("1/S1/championship", "1/S2/cup"), (0..1).map { activity.open(list, it).run { "$id/$subCompetition/$type" } })
    }

    @Test
    fun aCupShowsOneDatedListWithPostponedMatchesLast() {
        val cup = Competition().apply { id = "3"; name = "COUPE DE FRANCE MASCULINE"; groupName = "Tour 1"; league = "LIGUE A"; type = "cup" }
        val activity = launch(cup) { _, _ ->
            results(""""matchs":[${match("m2", 1, "12", "C", "D")},${match("m3", 1, "05", "E", "F", postponed = true)},
                ${match("m1", 1, "05", "A", "B", "60 - 70")}]""")
        }
        // A cup has no rounds: its matches are sorted by date into one list, day 5 before day 12
        // regardless of reply order, and the postponed m3 goes last under Remise(s).
        assertEquals(listOf("# Samedi 5 octobre 2019", "A | 60 - 70 | B", "# Samedi 12 octobre 2019", "C | D", "# Remise(s)", "E | F"),
            activity.list().rows())
        // A cup name is shortened too, with COUPE DE FRANCE becoming CDF.
        assertEquals("CDF MASCULINE", activity.supportActionBar!!.title)
        // For a cup, the subtitle is the league rather than groupName.
        assertEquals("LIGUE A", activity.supportActionBar!!.subtitle)
        // The cup's gold theme colours the toolbar.
        assertEquals(0xFF946F00.toInt(), (activity.findViewById<View>(R.id.toolbar).background as ColorDrawable).color)
    }

    @Test
    fun withoutStandingsTheAgendaIsTheSecondTabAndAnUnreadableDayStartsAtTheFirst() {
        val activity = launch(championship) { _, request ->
            when (request.requestUrl!!.queryParameter("day")) {
                // currentDay stays at the default from results, which names none of the days, so
                // the agenda falls back to the first day. That day is requested by its desc, d1,
                // not by its name, and any other day gets null.
                null -> results(""""matchs":[${match("m1", 1, "05", "A", "B")}],"days":[{"name":"1","desc":"d1"},{"name":"2","desc":"d2"}]""")
                "d1" -> results(""""matchs":[${match("m1", 1, "05", "A", "B")}]""")
                else -> null
            }
        }
        val agenda = activity.page(1)
        // With an empty standings list the Classement tab is left out, which makes the agenda page
        // 1.
        assertEquals(listOf("Résultats", "Agenda"), activity.tabs())
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        waitUntil { agenda.adapter != null }
        assertEquals(listOf("# Samedi 5 octobre 2019", "A | B"), agenda.rows())
    }

    @Test
    fun anAgendaWithoutDaysShowsNoMatchAndAsksNothing() {
        // The season reply lists no days, so the agenda has none to load.
        val activity = launch(championship) { _, _ -> results(""""matchs":[${match("m1", 1, "05", "A", "B")}]""") }
        val agenda = activity.page(1)
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        waitUntil { true }
        // The agenda page's empty-state view sits two levels above its list.
        assertEquals(listOf("Aucun match."), (agenda.parent.parent as View).findViewById<View>(R.id.dataStateView).texts())
        // Still only the season request: no day was ever requested.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aRowRecycledForAnUnplayedMatchDropsTheWinnersBold() {
        // Rows 2 and 9 of the results: "A | 82 - 75 | B", then "C | D", not played yet.
        val results = launch(championship, ::championshipServer).page(0)
        val adapter = results.adapter!!
        // One holder is bound twice, first to a played row and then to an unplayed one, as a
        // RecyclerView does when it recycles a row.
        val holder = adapter.createViewHolder(results, adapter.getItemViewType(2))
        val home = holder.itemView.findViewById<TextView>(R.id.hometeam)
        adapter.bindViewHolder(holder, 2)
        assertEquals(Typeface.BOLD, home.typeface.style)
        adapter.bindViewHolder(holder, 9)
        // The winner's bold must be cleared on rebinding; a null typeface counts as normal.
        assertEquals(Typeface.NORMAL, home.typeface?.style ?: Typeface.NORMAL)
    }

    @Test
    fun noResultsShowTheEmptyMessage() {
        // Every list is empty, so the results page has nothing to show.
        val state = launch(championship) { _, _ -> results(""""currentDay":"1"""") }.findViewById<View>(R.id.dataStateView)
        waitUntil { state.visibility == View.VISIBLE && state.texts() == listOf("Aucune donnée disponible.") }
    }
}

/** A results3.php reply: every list, as the server sends them, with the given fields over them. */
private fun results(fields: String) =
    json("""{"subCompetitions":[],"groups":[],"matchs":[],"standings":[],"days":[],"currentDay":"",$fields}""")

/** Replies with the body in ISO-8859-1, the charset the app reads every reply in. */

/** Lays the list out tall enough for every row and gives the row at [position]. */
private fun RecyclerView.holder(position: Int): RecyclerView.ViewHolder {
    // Measures 480 wide by 20000 tall with EXACTLY specs so that every row in these tests gets a
    // view holder. Rows outside the laid-out area would have none, and the !! would throw. Each
    // call measures and lays out again.
    measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
    layout(0, 0, 480, 20000)
    return findViewHolderForAdapterPosition(position)!!
}

fun RecyclerView.row(position: Int): View = holder(position).itemView

/** Each row's shown texts, "# " before a section header. */
fun RecyclerView.rows(): List<String> = (0 until adapter!!.itemCount).map {
    // Section headers are told apart by their holder class,
    // BaseSectionedAdapter.SectionViewHolder.
    val holder = holder(it)
    (if (holder is BaseSectionedAdapter.SectionViewHolder) "# " else "") + holder.itemView.texts().joinToString(" | ")
}

/**
 * Walks the view tree depth first in child order. A view that is GONE or INVISIBLE drops out along
 * with all its children, and views that are neither TextView nor ViewGroup add nothing.
 */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
