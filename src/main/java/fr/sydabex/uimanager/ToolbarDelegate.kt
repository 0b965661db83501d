package fr.sydabex.uimanager

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Makes the toolbar the activity's action bar, with an up arrow that finishes the activity.
 */
class ToolbarDelegate(private val activity: AppCompatActivity, toolbar: Toolbar) {

    init {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Set after setSupportActionBar, which would otherwise keep its own navigation handling.
        toolbar.setNavigationOnClickListener { activity.finish() }
    }

    fun title(title: CharSequence?): ToolbarDelegate {
        activity.supportActionBar?.title = title
        return this
    }

    fun title(@StringRes title: Int): ToolbarDelegate = title(activity.getString(title))
}
