/*
 * Robolectric tests for the live scores list. LiveListActivity loads lives.php from a
 * MockWebServer, and LiveAdapter flattens the categories into Section, LiveMatch and Divider
 * items. The tests cover how the winner's score is drawn, the upcoming label and opening a running
 * match. They also follow the storage-permission path for a PDF sheet through DownloadService to
 * DownloadManager, then cover reloading on pull and on a thirty-second timer, and the empty-state
 * message. launch creates the server first and only then sets up the activity, so the first load
 * already finds it.
 */
package com.norberio.ffbb.ui.live

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norberio.ffbb.R
import com.norberio.ffbb.json
import com.norberio.ffbb.model.LiveMatch
import com.norberio.ffbb.service.DownloadService
import com.norberio.ffbb.startServer
import com.norberio.ffbb.ui.Divider
import com.norberio.ffbb.ui.Section
import com.norberio.ffbb.waitUntil
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveListActivityTest {

    private lateinit var server: MockWebServer

    @After
    fun stop() = server.shutdown()

    /**
     * NM1 holds a finished match with a PDF link and a running match, U18 has no matches, and NF2
     * holds one upcoming match with empty scores.
     */
    private val lives = """[
        {"title":"NM1","matchs":[
          {"date":"Sam. 26/10","time":"20:00","hometeam":"PARIS","awayteam":"LYON","homescore":"81","awayscore":"77","link":"www.example.org/files/sheet.pdf"},
          {"date":"Sam. 26/10","time":"20:00","hometeam":"NANCY","awayteam":"REIMS","homescore":"45","awayscore":"52","link":"http://netcasting.webpont.com/?current=2","running":true}]},
        {"title":"U18","matchs":[]},
        {"title":"NF2","matchs":[
          {"date":"Dim. 27/10","time":"17:00","hometeam":"NANTES","awayteam":"DIJON","homescore":"","awayscore":"","link":"","upcoming":true}]}]"""

    private fun launch(body: String = lives): ActivityController<LiveListActivity> {
        server = startServer { endpoint, _ -> if (endpoint == "lives.php") json(body) else null }
        return Robolectric.buildActivity(LiveListActivity::class.java).setup()
    }

    private fun LiveListActivity.list() = findViewById<RecyclerView>(R.id.recyclerView)

    private fun LiveListActivity.row(position: Int): View {
        // Scrolling first makes the RecyclerView bind a holder for rows that are off screen.
        list().scrollToPosition(position)
        waitUntil { list().findViewHolderForAdapterPosition(position) != null }
        return list().findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text

    @Test
    fun showsCategoriesWithScoresAndOpensALiveMatch() {
        val live = launch().get()
        waitUntil { live.list().adapter!!.itemCount > 0 }
        val data = (live.list().adapter as LiveAdapter).data
        // U18 has no matches and produces no rows at all. One Divider separates NM1 from NF2,
        // giving six items: Section, match, match, Divider, Section, match.
        assertEquals(listOf(Section::class, LiveMatch::class, LiveMatch::class, Divider::class, Section::class, LiveMatch::class),
            data.map { it::class })
        // Position 4 is the NF2 section header.
        assertEquals("NF2", live.row(4).text(R.id.title).toString())

        // The winner's score, home in the first match, away in the second, is bold and blue.
        val blue = live.getColor(R.color.ffbb_blue)
        // PARIS beat LYON 81 to 77, so the home score is marked; REIMS beat NANCY 52 to 45, so the
        // away score is.
        listOf(1 to "81", 2 to "52").forEach { (position, winner) ->
            val score = live.row(position).text(R.id.score) as Spanned
            // single() fails unless exactly one span is bold; the colour check likewise needs
            // exactly one span in the ffbb_blue colour.
            val bold = score.getSpans(0, score.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
            val colour = score.getSpans(0, score.length, ForegroundColorSpan::class.java).single { it.foregroundColor == blue }
            // Both spans must cover exactly the winner's digits and nothing else.
            assertEquals(listOf(winner, winner), listOf(bold, colour).map { score.substring(score.getSpanStart(it), score.getSpanEnd(it)) })
        }
        // With empty scores, the upcoming match shows the upcoming label in place of a score.
        assertEquals(live.getString(R.string.upcoming), live.row(5).text(R.id.score).toString())

        // Row 2 is the running match, and its link travels to LiveMatchActivity inside the
        // parcelled LiveMatch.
        live.row(2).performClick()
        val open = shadowOf(live).nextStartedActivity
        assertEquals(LiveMatchActivity::class.java.name, open.component!!.className)
        assertEquals("http://netcasting.webpont.com/?current=2", open.getParcelableExtra<LiveMatch>("data")!!.link)
    }

    @Test
    fun aPdfAsksForStorageThenIsHandedToTheDownloadManager() {
        val live = launch().get()
        waitUntil { live.list().adapter!!.itemCount > 0 }
        // Row 1 links to a PDF. Without the storage permission, the tap requests
        // WRITE_EXTERNAL_STORAGE and starts no service.
        live.row(1).performClick()
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(live).lastRequestedPermission.requestedPermissions.single())
        assertNull(shadowOf(live).nextStartedService)

        shadowOf(live.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Once the permission is granted, the same tap starts DownloadService.
        live.row(1).performClick()
        val start = shadowOf(live).nextStartedService
        assertEquals(DownloadService::class.java.name, start.component!!.className)

        // handleIntent runs the service's work synchronously, so DownloadManager's recorded
        // requests can be checked right after.
        Robolectric.buildIntentService(DownloadService::class.java, start).create().handleIntent()
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        assertEquals(1, shadowOf(manager).requestCount)
        val request = shadowOf(shadowOf(manager).getRequest(0))
        assertEquals("https://www.example.org/files/sheet.pdf", request.uri.toString())
        // The file keeps its name inside an ffbb folder under Download.
        assertTrue(request.destination.toString(), request.destination.toString().endsWith("/Download/ffbb/sheet.pdf"))
    }

    @Test
    fun reloadsOnPullAndEveryThirtySeconds() {
        val controller = launch()
        val live = controller.get()
        waitUntil { live.list().adapter!!.itemCount > 0 }
        val adapter = live.list().adapter as LiveAdapter

        // The data list is compared by identity, so a reload shows up as a new list object.
        val pulled = adapter.data
        val swipe = live.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The refresh listener is private, so it is read by reflection and invoked directly, as a
        // pull gesture would do, after the spinner has been set on.
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The reload is complete when the data list has been replaced and the spinner has been
        // turned off.
        waitUntil { adapter.data !== pulled && !swipe.isRefreshing }

        // The timer runs on real time: the next load comes 30 s after the last one.
        val timed = adapter.data
        Thread.sleep(25000)
        waitUntil { true }
        // At 25 seconds of real time the data is still the same object, so no timed reload has
        // come early.
        assertSame(timed, adapter.data)
        // Up to ten more seconds, 35 in all, allow the reload that falls due at 30 seconds.
        waitUntil(10000) { adapter.data !== timed }
        controller.pause()
    }

    @Test
    fun anEmptyListShowsItsMessage() {
        // An empty JSON array means there are no categories at all.
        val live = launch("[]").get()
        val shown = ArrayList<View>()
        waitUntil {
            live.findViewById<View>(R.id.dataStateView)
                .findViewsWithText(shown, live.getString(R.string.error_nolive), View.FIND_VIEWS_WITH_TEXT)
            shown.isNotEmpty()
        }
        // The list's container is hidden while the empty message shows.
        assertEquals(View.GONE, live.findViewById<View>(R.id.swipeRefreshLayout).visibility)
    }
}
