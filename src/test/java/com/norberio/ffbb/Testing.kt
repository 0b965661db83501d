package com.norberio.ffbb

import android.os.Looper
import com.norberio.ffbb.favorites.Database
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket

/**
 * The port that the base-URL setting ffbb.server points at. Server reads the setting once, so
 * it is chosen once for the whole run and every in-test server listens there.
 */
val serverPort: Int by lazy {
    System.getProperty("ffbb.server")?.let { Regex(":(\\d+)/").find(it)!!.groupValues[1].toInt() }
        ?: ServerSocket(0).use { it.localPort }.also { System.setProperty("ffbb.server", "http://127.0.0.1:$it/") }
}

/**
 * Starts the in-test server: [reply] answers each request by its endpoint (the last path segment);
 * null is a 404. It also drops the Database of an earlier test, whose app and files are gone.
 */
fun startServer(reply: (endpoint: String, request: RecordedRequest) -> MockResponse?): MockWebServer =
    MockWebServer().apply {
        freshDatabase()
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                reply(request.requestUrl!!.pathSegments.last(), request) ?: MockResponse().setResponseCode(404)
        }
        start(InetAddress.getByName("127.0.0.1"), serverPort)
    }

/** Database keeps its first instance; each test has its own app, so that instance is dropped. */
fun freshDatabase() = Database::class.java.getDeclaredField("instance").run {
    isAccessible = true
    set(null, null)
}

/** A reply as the servers send it: in ISO-8859-1, which the app reads. */
fun json(body: String): MockResponse = MockResponse().setBody(Buffer().writeString(body, Charsets.ISO_8859_1))

/** Runs the main looper until [done] holds, since replies are posted from the network threads. */
fun waitUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
