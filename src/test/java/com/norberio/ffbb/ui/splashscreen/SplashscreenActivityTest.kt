/*
 * Robolectric tests for the launcher screen. The launch intent resolves to SplashscreenActivity,
 * which asks the "pub" endpoint for ads and, after two seconds of main-looper time, starts
 * MainActivity. If those two seconds end while the activity is paused, the start waits until it
 * resumes. Ads are shown in turn, and tapping one opens its link with an ACTION_VIEW intent. Real
 * waits cover the server thread, and virtual looper time covers the two-second delay.
 */
package com.norberio.ffbb.ui.splashscreen

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import com.norberio.ffbb.MainActivity
import com.norberio.ffbb.R
import com.norberio.ffbb.json
import com.norberio.ffbb.startServer
import com.norberio.ffbb.waitUntil
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashscreenActivityTest {

    private lateinit var server: MockWebServer

    @After
    fun stop() = server.shutdown()

    private fun launch(ads: String): SplashscreenActivity {
        server = startServer { endpoint, _ -> if (endpoint == "pub") json(ads) else null }
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The package's launch intent must point at the splash screen.
        assertEquals(SplashscreenActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SplashscreenActivity::class.java, intent).setup().get()
    }

    @Test
    fun withoutAdsTheHomeScreenOpensAfterTwoSeconds() {
        val splash = launch("[]")
        // The ad request must reach the server, and the 300 ms real-time pause lets its answer
        // come back, before the looper's virtual two seconds are run.
        waitUntil { server.requestCount > 0 }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun whenTheTwoSecondsEndWhilePausedTheHomeScreenOpensOnResume() {
        // This server answers every endpoint with an empty list.
        server = startServer { _, _ -> json("[]") }
        val splash = Robolectric.buildActivity(SplashscreenActivity::class.java).setup().pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // While paused, the expired delay starts nothing.
        assertNull(shadowOf(splash.get()).nextStartedActivity)
        splash.resume()
        assertEquals(MainActivity::class.java.name, shadowOf(splash.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun adsAreShownInTurn() {
        val ads = """[{"Nid":"1","Lien":"https://a.example/","Image480x800":"x","Image720x1080":"x","Image1080x1920":"x"},
            {"Nid":"2","Lien":"https://b.example/","Image480x800":"x","Image720x1080":"x","Image1080x1920":"x"}]"""
        // Three starts with two ads show a, then b, then a again, so the order wraps round after
        // the last ad.
        listOf("https://a.example/", "https://b.example/", "https://a.example/").forEachIndexed { start, expected ->
            val splash = launch(ads)
            // The ads are cached for 12 hours: only the first start asks the server.
            waitUntil { server.requestCount > 0 || start > 0 }
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            splash.findViewById<ImageView>(R.id.image_ad).performClick()
            val browse: Intent = shadowOf(splash).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, browse.action)
            assertEquals(expected, browse.dataString)
            // Each start creates a new server, so each one is shut down before the next start.
            server.shutdown()
        }
    }
}
