/*
 * Wraps the same forwarding calls as the top-level functions in Log.kt inside an object named
 * Timber, so callers can write Timber.d(...) while the library's timber.log.Timber does the actual
 * logging. @JvmStatic makes each member a static method for Java callers, who would otherwise have
 * to reach it through Timber.INSTANCE. The lambda overloads still call the package-level log
 * helper, so their messages are built only when a tree is planted.
 */
package fr.sydabex.utils

import org.jetbrains.annotations.NonNls

object Timber {
    @JvmStatic
    inline fun v(t: Throwable? = null, message: () -> String) {
        log {
            // The fully qualified name is needed because, inside this object, the simple name
            // Timber refers to the object itself and not to the library class.
            timber.log.Timber.v(t, message())
        }
    }

    @JvmStatic
    fun v(t: Throwable?) {
        timber.log.Timber.v(t)
    }

    @JvmStatic
    inline fun d(t: Throwable? = null, message: () -> String) {
        log {
            timber.log.Timber.d(t, message())
        }
    }

    @JvmStatic
    fun d(t: Throwable?) {
        timber.log.Timber.d(t)
    }

    @JvmStatic
    fun d(message: String, vararg args: Any) {
        timber.log.Timber.d(message, *args)
    }

    @JvmStatic
    fun d(t: Throwable, @NonNls message: String, vararg args: Any) {
        timber.log.Timber.d(t, message, *args)
    }

    @JvmStatic
    inline fun i(t: Throwable? = null, message: () -> String) {
        log {
            timber.log.Timber.i(t, message())
        }
    }

    @JvmStatic
    fun i(t: Throwable?) {
        timber.log.Timber.i(t)
    }

    @JvmStatic
    inline fun w(t: Throwable? = null, message: () -> String) {
        log {
            timber.log.Timber.w(t, message())
        }
    }

    @JvmStatic
    fun w(t: Throwable?) {
        timber.log.Timber.w(t)
    }

    @JvmStatic
    inline fun e(t: Throwable? = null, message: () -> String) {
        log {
            timber.log.Timber.e(t, message())
        }
    }

    @JvmStatic
    fun e(t: Throwable?) {
        timber.log.Timber.e(t)
    }

    @JvmStatic
    fun e(message: String, vararg args: Any) {
        timber.log.Timber.e(message, *args)
    }

    @JvmStatic
    fun e(t: Throwable, @NonNls message: String, vararg args: Any) {
        timber.log.Timber.e(t, message, *args)
    }

    @JvmStatic
    inline fun wtf(t: Throwable? = null, message: () -> String) {
        log {
            timber.log.Timber.wtf(t, message())
        }
    }

    @JvmStatic
    fun wtf(t: Throwable?) {
        timber.log.Timber.wtf(t)
    }
}
