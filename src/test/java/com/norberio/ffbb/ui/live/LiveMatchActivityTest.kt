/*
 * Robolectric test of LiveMatchActivity. Given a LiveMatch extra, the activity titles itself "home
 * - away" and loads the match link in its WebView. Its WebViewClient blocks an ad script and
 * leaves other requests to the WebView.
 */
package com.norberio.ffbb.ui.live

import android.content.Intent
import android.webkit.WebView
import com.norberio.ffbb.R
import com.norberio.ffbb.model.LiveMatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveMatchActivityTest {

    @Test
    fun loadsTheLinkAndAnswersAdsWithNothing() {
        val match = LiveMatch().apply {
            hometeam = "NANCY"
            awayteam = "REIMS"
            link = "http://www.fibalivestats.com/u/FFBB/1202/"
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveMatchActivity::class.java).putExtra("data", match)
        val activity = Robolectric.buildActivity(LiveMatchActivity::class.java, intent).setup().get()
        // The title joins the home and away team names with " - ".
        assertEquals("NANCY - REIMS", activity.supportActionBar!!.title)

        val webView = activity.findViewById<WebView>(R.id.webview)
        assertEquals(match.link, shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient
        // The ad script request gets a response object whose data stream is null, so the page
        // receives no content for it.
        assertNull(client.shouldInterceptRequest(webView, "http://pagead2.googlesyndication.com/pagead/show_ads.js")!!.data)
        // A null return from shouldInterceptRequest lets the WebView fetch the request itself, as
        // the match's own data file must be fetched.
        assertNull(client.shouldInterceptRequest(webView, "http://www.fibalivestats.com/u/FFBB/1202/data.json"))
    }
}
