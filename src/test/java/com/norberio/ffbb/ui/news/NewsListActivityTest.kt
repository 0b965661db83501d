/*
 * Robolectric tests for the news list and article screens, run against a MockWebServer. Every
 * request path is recorded in paths, so a test can check that the thumbnail was fetched and what
 * query the article request carried. The failing flag switches news.php to HTTP 500 to drive the
 * error state and the retry button. launch starts the server before it builds the activity.
 */
package com.norberio.ffbb.ui.news

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norberio.ffbb.json
import com.norberio.ffbb.R
import com.norberio.ffbb.serverPort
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
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class NewsListActivityTest {

    private lateinit var server: MockWebServer
    /**
     * The server's threads add to this list while the test thread reads it, hence a copy-on-write
     * list.
     */
    private val paths = CopyOnWriteArrayList<String>()
    /**
     * The handler reads this on each news.php request, so clearing it before tapping retry makes
     * the next call succeed.
     */
    private var failing = false

    @After
    fun stop() = server.shutdown()

    /**
     * The image URL points at the mock server through serverPort, so the image fetch shows up in
     * paths.
     */
    private val news = """[{"title":"Les Bleues qualifiées","url":"https://www.example.org/actu/bleues",
        "image":"http://127.0.0.1:$serverPort/images/bleues.png","excerpt":"Victoire nette."}]"""

    /** The server sends Latin-1, as the app reads it. */

    private fun launch(): NewsListActivity {
        server = startServer { endpoint, request ->
            paths.add(request.path!!)
            when {
                endpoint == "news.php" -> if (failing) MockResponse().setResponseCode(500) else json(news)
                endpoint == "actu2.php" -> json("""{"title":"Les Bleues qualifiées","image":"i.png","excerpt":"Victoire nette.",
                    "text":"<b>Portées par une défense de fer</b>"}""")
                else -> null
            }
        }
        return Robolectric.buildActivity(NewsListActivity::class.java).setup().get()
    }

    private fun NewsListActivity.row(): View {
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the first row has been bound, then returns its view.
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun listsTheNewsWithImagesAndOpensAnArticle() {
        val list = launch()
        val row = list.row()
        assertEquals("Les Bleues qualifiées", row.findViewById<TextView>(R.id.title).text)
        assertEquals("Victoire nette.", row.findViewById<TextView>(R.id.excerpt).text)
        // The thumbnail counts as loaded once its path has reached the server.
        waitUntil { "/images/bleues.png" in paths }

        row.performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(NewsActivity::class.java.name, open.component!!.className)
        val article = Robolectric.buildActivity(NewsActivity::class.java, open).setup().get()
        assertEquals("Les Bleues qualifiées", article.supportActionBar!!.title)
        val web = shadowOf(article.findViewById<WebView>(R.id.webView))
        waitUntil { web.lastLoadDataWithBaseURL != null }
        assertTrue(paths.last(), paths.last().endsWith("actu2.php?url=https%3A%2F%2Fwww.example.org%2Factu%2Fbleues"))
        // The article text reaches the WebView wrapped in a paragraph tag.
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("<p><b>Portées par une défense de fer</b></p>"))
    }

    @Test
    fun aFailedCallShowsTheErrorAndRetryLoadsAgain() {
        // Set before launch, so the very first news.php call fails.
        failing = true
        val list = launch()
        val state = list.findViewById<View>(R.id.dataStateView)
        val retry = ArrayList<View>()
        waitUntil {
            state.findViewsWithText(retry, list.getString(R.string.retry), View.FIND_VIEWS_WITH_TEXT)
            retry.isNotEmpty()
        }
        val message = ArrayList<View>()
        state.findViewsWithText(message, list.getString(R.string.error_service_down), View.FIND_VIEWS_WITH_TEXT)
        // The service-down message appears exactly once in the state view.
        assertEquals(1, message.size)

        failing = false
        // single() also checks that there is only one retry view.
        retry.single().performClick()
        assertEquals("Les Bleues qualifiées", list.row().findViewById<TextView>(R.id.title).text)
        // After a successful retry, the state view is hidden and the list shows the news.
        assertEquals(View.GONE, state.visibility)
    }
}
