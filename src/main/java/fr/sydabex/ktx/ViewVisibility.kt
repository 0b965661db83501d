package fr.sydabex.ktx

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * VISIBLE when visible, GONE otherwise.
 */
fun View.show(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun show(vararg views: View) = views.forEach { it.show() }

object ViewVisibility {
    @JvmStatic
    fun show(vararg views: View) = fr.sydabex.ktx.show(*views)
}

/**
 * Sets the text and shows the view, or hides it for a null or empty text.
 */
fun TextView.setTextOrHide(text: CharSequence?) {
    if (text.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        this.text = text
        visibility = View.VISIBLE
    }
}

/**
 * Sets the image and shows the view, or hides it for no resource (0 or -1).
 */
fun ImageView.setImageResourceOrHide(res: Int) {
    if (res == 0 || res == -1) {
        visibility = View.GONE
    } else {
        setImageResource(res)
        visibility = View.VISIBLE
    }
}
