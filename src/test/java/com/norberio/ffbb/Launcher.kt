/*
 * Walks the app as a user would: launcher activity, splash screen, home screen, then each home
 * tile. Robolectric builds each activity from the intent that the previous screen started. The
 * waits mix real sleeps with idling the main looper, since network replies are posted from other
 * threads. For each screen, show prints the visible non-blank texts and draws the window into a
 * PNG.
 */
package com.norberio.ffbb

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README), not a test: runs the app from its launcher against the server that
 * ffbb.server points at, lets the splash screen reach the home screen, prints what each screen
 * shows and saves pictures under target/. Its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val splash = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // The real sleep gives network threads time to run. idleFor then moves the main looper's
        // clock on by two seconds, so posts delayed by up to that much run.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // runCatching means a splash image that does not arrive within 5 s is left out of the
        // picture instead of ending the run.
        runCatching { waitUntil(5000) { splash.findViewById<ImageView>(R.id.image_ad).drawable != null } }
        show("splash", splash)
        var home: Intent? = null
        // Keeps the intent that the splash screen starts next; waitUntil throws after 15 s if none
        // comes.
        waitUntil(15000) { shadowOf(splash).nextStartedActivity?.also { home = it } != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        show("home", main)
        for (tile in listOf(R.id.live, R.id.news, R.id.videos, R.id.championships, R.id.cups, R.id.search, R.id.favorites)) {
            main.findViewById<View>(tile).performClick()
            val screen = start(shadowOf(main).nextStartedActivity)
            // A screen without a recyclerView counts as ready at once, since the count falls back
            // to 1. An empty or slow list is still printed after 5 s.
            runCatching { waitUntil(5000) { (screen.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 1) > 0 } }
            show(main.resources.getResourceEntryName(tile), screen)
        }
    }

    private fun start(intent: Intent): Activity = Robolectric.buildActivity(
        Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    private fun show(name: String, activity: Activity) {
        val root = activity.window.decorView
        println("== $name (${activity.javaClass.simpleName})")
        texts(root).take(25).forEach { println("   $it") }
        // coerceAtLeast(1) keeps createBitmap from getting a zero size when the window has no
        // layout yet.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view and everything under it is skipped, so the output lists only what is on
        // screen.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
