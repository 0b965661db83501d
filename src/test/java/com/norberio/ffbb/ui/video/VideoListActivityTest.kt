/*
 * Robolectric tests for VideoListActivity, whose list loads videos.php page by page through a
 * pageToken. The mock server records every token asked for in tokens, answers 500 for tokens in
 * failing, and holds a "P2" request until the release latch opens, so a test can see the loading
 * row while it waits. The tests cover paging up to totalResults, a single page, retrying after a
 * full-screen error and after an error row, and whether a tap opens the YouTube player or the
 * video's web page.
 */
package com.norberio.ffbb.ui.video

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norberio.ffbb.R
import com.norberio.ffbb.json
import com.norberio.ffbb.model.PlaylistItem
import com.norberio.ffbb.startServer
import com.norberio.ffbb.waitUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class VideoListActivityTest {

    private lateinit var server: MockWebServer
    /**
     * The server thread writes these tokens in request order while the test thread reads them,
     * hence the concurrent list.
     */
    private val tokens = CopyOnWriteArrayList<String>()
    /**
     * Changed on the test thread and read on the server thread, hence a concurrent set.
     */
    private val failing = ConcurrentHashMap.newKeySet<String>()
    /**
     * A count of zero makes await return at once, so P2 is held only after a test swaps in a
     * closed latch; the field is volatile because it is swapped on one thread and awaited on
     * another.
     */
    @Volatile private var release = CountDownLatch(0)

    @After
    fun stop() {
        // Opens any latch still holding P2 before the server is shut down.
        release.countDown()
        server.shutdown()
    }

    /**
     * For example, page(8, 8, "", 16) gives "Video 8" to "Video 15" with ids vid8 to vid15, an
     * empty next token and totalResults 16.
     */
    private fun page(first: Int, count: Int, next: String, total: Int) = json("""{"nextPageToken":"$next",
        "pageInfo":{"totalResults":$total},"items":[${(first until first + count).joinToString { """{"snippet":{
        "publishedAt":"2019-10-12T18:30:00.000Z","title":"Video $it","resourceId":{"videoId":"vid$it"},
        "thumbnails":{"high":{"url":"/v$it.png","width":480,"height":360}}}}""" }}]}""")

    /** Two pages of eight videos: the first is asked with an empty token, the second with P2. */
    private fun launch(pages: (String) -> MockResponse? = { if (it == "") page(0, 8, "P2", 16) else page(8, 8, "", 16) }): VideoListActivity {
        server = startServer { endpoint, request ->
            if (endpoint != "videos.php") return@startServer null
            // The !! makes the handler throw on a request that has no pageToken.
            val token = request.requestUrl!!.queryParameter("pageToken")!!
            tokens.add(token)
            // The wait comes before the failing check, so a P2 request is held even when it is
            // going to fail.
            if (token == "P2") release.await()
            // A token in failing gets 500 whatever pages would return.
            if (token in failing) MockResponse().setResponseCode(500) else pages(token)
        }
        return Robolectric.buildActivity(VideoListActivity::class.java).setup().get()
    }

    private fun VideoListActivity.list() = findViewById<RecyclerView>(R.id.recyclerView)
    private fun VideoListActivity.adapter() = list().adapter as VideoAdapter

    private fun VideoListActivity.scrollDown() {
        // The large offset takes the list to its end.
        list().scrollBy(0, 100000)
        waitUntil { true }
    }

    @Test
    fun pagesLoadAsTheListScrollsUntilTotalResults() {
        val videos = launch()
        waitUntil { videos.adapter().itemCount == 8 }
        // The latch is swapped only after the first page has loaded, so only the P2 request is
        // held.
        release = CountDownLatch(1)
        videos.scrollDown()
        // While P2 is held, the list ends with a Loading item at position 8, right after the eight
        // videos.
        waitUntil { videos.adapter().data.last() is VideoAdapter.Loading }
        videos.list().scrollToPosition(8)
        waitUntil { videos.list().findViewHolderForAdapterPosition(8) is VideoAdapter.LoadingViewHolder }

        release.countDown()
        // After release, 8 + 8 gives 16 items, and the Loading item is gone.
        waitUntil { videos.adapter().itemCount == 16 }
        assertTrue(videos.adapter().data.all { it is PlaylistItem })
        // With 16 of 16 loaded, later scrolls, even after a pause, must ask for no further page.
        videos.scrollDown()
        Thread.sleep(300)
        videos.scrollDown()
        assertEquals(listOf("", "P2"), tokens)
    }

    @Test
    fun aSinglePageIsShown() {
        val videos = launch { page(0, 3, "", 3) }
        waitUntil { videos.adapter().itemCount == 3 }
    }

    @Test
    fun failedPagesShowAnErrorWhoseRetryLoadsAgain() {
        // Both pages fail until their tokens are removed.
        failing += listOf("", "P2")
        val videos = launch()
        // The first page fails on the whole screen...
        val state = videos.findViewById<View>(R.id.dataStateView)
        val retry = ArrayList<View>()
        waitUntil {
            // Fills retry with views under the state view whose text matches the retry string.
            state.findViewsWithText(retry, videos.getString(R.string.retry), View.FIND_VIEWS_WITH_TEXT)
            retry.isNotEmpty()
        }
        // Removed before the tap, so the second "" request succeeds.
        failing -= ""
        retry.single().performClick()
        waitUntil { videos.adapter().itemCount == 8 }
        assertEquals(View.GONE, state.visibility)

        // ...a later one in an error row under the videos.
        videos.scrollDown()
        waitUntil { videos.adapter().data.last() is VideoAdapter.Error }
        failing -= "P2"
        videos.list().scrollToPosition(8)
        waitUntil { videos.list().findViewHolderForAdapterPosition(8) != null }
        videos.list().findViewHolderForAdapterPosition(8)!!.itemView.findViewById<View>(R.id.retry_button).performClick()
        waitUntil { videos.adapter().itemCount == 16 && videos.adapter().data.last() !is VideoAdapter.Error }
        // Traced: "" failed, "" succeeded, P2 failed, P2 succeeded.
        assertEquals(listOf("", "", "P2", "P2"), tokens)
    }

    @Test
    fun aTapPlaysTheVideoInYouTubeElseOpensItsPage() {
        val videos = launch()
        waitUntil { videos.list().findViewHolderForAdapterPosition(1) != null }
        val app = videos.application
        // With this set, starting an intent that no activity resolves throws
        // ActivityNotFoundException.
        shadowOf(app).checkActivities(true)
        fun handles(intent: Intent) = shadowOf(app.packageManager).addResolveInfoForIntent(intent,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "other"; name = "Other" } })

        // At first only the watch URL resolves, so the tap falls back to the video's page.
        handles(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=vid1")))
        videos.list().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("http://www.youtube.com/watch?v=vid1", shadowOf(videos).nextStartedActivity.dataString)

        // Once the player intent also resolves, the same tap starts the player with video_id
        // "vid1" instead.
        handles(Intent("com.google.android.youtube.api.StandalonePlayerActivity.START").setPackage("com.google.android.youtube"))
        videos.list().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val play = shadowOf(videos).nextStartedActivity
        assertEquals("com.google.android.youtube", play.`package`)
        assertEquals("vid1", play.getStringExtra("video_id"))
    }
}
