package fr.sydabex.ktx

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.widget.Toast
import java.io.Serializable

object Internals {

    /**
     * An intent for the class with each pair as an extra. A null value adds no extra; a value of a
     * type an Intent cannot carry throws IllegalArgumentException.
     */
    @JvmStatic
    fun createIntent(ctx: Context, clazz: Class<out Any>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(ctx, clazz)
        params.forEach { (key, value) ->
            when (value) {
                null -> Unit
                is Int -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                // Before Serializable, so a class that is both is read back with getParcelableExtra.
                is Parcelable -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("Intent extra $key has an unsupported type ${value.javaClass.name}")
            }
        }
        return intent
    }

    @JvmStatic
    fun createIntent(ctx: Context, clazz: Class<out Any>, param: Pair<String, Any?>): Intent =
        createIntent(ctx, clazz, arrayOf(param))
}

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(Internals.createIntent(this, T::class.java, params))
}

/**
 * Opens the url in a browser; false when no app can open it.
 */
fun Context.browse(url: String): Boolean {
    return try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}

/**
 * Opens a new mail to the address; false when no installed app can send it.
 */
fun Context.email(email: String): Boolean {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    if (intent.resolveActivity(packageManager) == null) return false
    startActivity(intent)
    return true
}

fun Context.shortToast(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
