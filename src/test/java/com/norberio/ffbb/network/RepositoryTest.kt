/*
 * Checks the HTTP caching of Repository against a MockWebServer. The server counts replies per
 * endpoint and stamps each one with an Age header taken from a shared field. Each test first calls
 * start to install the reply body, then builds fresh Repository instances and blocks on their
 * LiveData with result. A request counted only once across several instances therefore shows that
 * later instances were served from a cache that outlives any one Repository.
 */
package com.norberio.ffbb.network

import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norberio.ffbb.json
import com.norberio.ffbb.startServer
import com.norberio.ffbb.waitUntil
import fr.sydabex.network.Resource
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentHashMap

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {

    private lateinit var server: MockWebServer
    /**
     * Written from the server's dispatch thread and read by the test thread, hence a concurrent
     * map; merge starts an endpoint at 1 and adds 1 for each later request.
     */
    private val requests = ConcurrentHashMap<String, Int>()
    /** The age, in seconds, that each reply says it already has in the server's own cache. */
    @Volatile private var age = 0

    @After
    fun stop() = server.shutdown()

    /**
     * By default the endpoints whose replies are lists get an empty JSON array, and every other
     * endpoint gets an empty object.
     */
    private fun start(body: (String) -> String = { if (it in listOf("lives.php", "news.php", "pub")) "[]" else "{}" }) {
        server = startServer { endpoint, _ ->
            requests.merge(endpoint, 1, Int::plus)
            json(body(endpoint)).setHeader("Age", age)
        }
    }

    private fun <R : Resource<*>> LiveData<out R>.result(): R {
        // Returns only once the value has left LOADING, so the caller sees the settled SUCCESS or
        // ERROR.
        waitUntil { value.let { it != null && it.status != Resource.Status.LOADING } }
        return value!!
    }

    @Test
    fun eachCallIsCachedForItsDuration() {
        start()
        listOf<Triple<String, Int, () -> MutableLiveData<out Resource<*>>>>(
            Triple("lives.php", 60) { Repository().getLiveList() },
            Triple("results3.php", 60) { Repository().getCompetitionResults("1", "", "", "1") },
            Triple("news.php", 3600) { Repository().getNewsList() },
            Triple("videos.php", 3600) { Repository().getVideos("") },
            Triple("pub", 12 * 3600) { Repository().getAds() },
            Triple("club2.php", 24 * 3600) { Repository().getClub("1") },
        ).forEach { (endpoint, duration, call) ->
            // A reply older than the duration is asked again, a younger one is served from the cache.
            age = duration + 5
            // Worked through for lives.php with duration 60. At age 65 both calls reach the server
            // (counts 1 and 2). At age 55 the first call still does, since the stored reply is
            // stale (count 3). The second is then served from the cache, so the count ends at 3.
            repeat(2) { call().result() }
            age = duration - 5
            repeat(2) { call().result() }
            assertEquals(endpoint, 3, requests[endpoint])
        }
    }

    @Test
    fun withoutConnectionTheCachedReplyIsServedHoweverOld() {
        start()
        age = 200 * 24 * 3600
        Repository().getClub("1").result()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Clearing the active network makes the device look offline to the Repository.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(Resource.Status.SUCCESS, Repository().getClub("1").result().status)
        // Club 2 was never fetched, so offline it has nothing cached and ends in ERROR. The count
        // of 1 below shows that neither offline call reached the server.
        assertEquals(Resource.Status.ERROR, Repository().getClub("2").result().status)
        assertEquals(1, requests["club2.php"])
    }

    @Test
    fun repliesAreReadAsLatin1() {
        start { """[{"title":"Les Bleues qualifiées"}]""" }
        // Passes only if the accented title comes back unchanged, that is, if the reply is decoded
        // in the charset it was written in.
        assertEquals("Les Bleues qualifiées", Repository().getNewsList().result().data!!.single().title)
    }
}
