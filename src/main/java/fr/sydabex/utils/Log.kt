/*
 * Top-level logging functions forward each call to timber.log.Timber at the level their name
 * gives. The overloads taking a message lambda are inline and go through log, so the lambda runs
 * only while a tree is planted. The Throwable-only and format-string overloads forward straight
 * away and leave any filtering to Timber itself.
 */
package fr.sydabex.utils

import org.jetbrains.annotations.NonNls

inline fun v(t: Throwable? = null, message: () -> String) {
    log {
        timber.log.Timber.v(t, message())
    }
}

fun v(t: Throwable?) {
    timber.log.Timber.v(t)
}

inline fun d(t: Throwable? = null, message: () -> String) {
    log {
        timber.log.Timber.d(t, message())
    }
}

fun d(t: Throwable?) {
    timber.log.Timber.d(t)
}

fun d(message: String) {
    timber.log.Timber.d(message)
}

/**
 * The arguments are spread with * so that Timber receives them as its own varargs rather than as a
 * single array element.
 */
fun d(message: String, vararg args: Any) {
    timber.log.Timber.d(message, *args)
}

fun d(t: Throwable, @NonNls message: String, vararg args: Any) {
    timber.log.Timber.d(t, message, *args)
}

inline fun i(t: Throwable? = null, message: () -> String) {
    log {
        timber.log.Timber.i(t, message())
    }
}

fun i(t: Throwable?) {
    timber.log.Timber.i(t)
}

inline fun w(t: Throwable? = null, message: () -> String) {
    log {
        timber.log.Timber.w(t, message())
    }
}

fun w(t: Throwable?) {
    timber.log.Timber.w(t)
}

inline fun e(t: Throwable? = null, message: () -> String) {
    log {
        timber.log.Timber.e(t, message())
    }
}

fun e(t: Throwable?) {
    timber.log.Timber.e(t)
}

fun e(message: String, vararg args: Any) {
    timber.log.Timber.e(message, *args)
}

fun e(t: Throwable, @NonNls message: String, vararg args: Any) {
    timber.log.Timber.e(t, message, *args)
}

inline fun wtf(t: Throwable? = null, message: () -> String) {
    log {
        timber.log.Timber.wtf(t, message())
    }
}

fun wtf(t: Throwable?) {
    timber.log.Timber.wtf(t)
}

// Runs the block only when a tree is planted, so message lambdas are not evaluated otherwise.
@PublishedApi
internal inline fun log(block: () -> Unit) {
    if (timber.log.Timber.treeCount() > 0) block()
}
