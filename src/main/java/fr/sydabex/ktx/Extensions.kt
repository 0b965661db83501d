package fr.sydabex.ktx

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import kotlin.concurrent.thread

/**
 * True when the string contains any of the words.
 */
fun String.contains(words: Iterable<String>): Boolean = words.any { contains(it) }

/**
 * Runs the block on a new background thread.
 */
fun runAsync(block: () -> Unit) {
    thread(block = block)
}

/**
 * Runs the block on the main thread after the delay, even if the activity has finished meanwhile.
 */
fun Activity.runDelayedOnUiThread(delayMillis: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed({ block() }, delayMillis)
}

/**
 * Screen size in pixels, from the system resources, so no Context is needed.
 */
fun deviceWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

fun deviceHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics
