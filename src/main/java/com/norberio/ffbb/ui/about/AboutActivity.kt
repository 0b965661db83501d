package com.norberio.ffbb.ui.about

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.norberio.ffbb.R
import com.norberio.ffbb.ui.BaseActivity
import fr.sydabex.ktx.browse
import fr.sydabex.uimanager.ToolbarDelegate
import java.util.Calendar
import java.util.GregorianCalendar

class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        ToolbarDelegate(this, findViewById<Toolbar>(R.id.toolbar))
            .title(R.string.preference_about_title)

        findViewById<TextView>(R.id.version).text = getString(R.string.app_version, "1.8.8")
        findViewById<TextView>(R.id.copyright).text = getString(R.string.app_copyright, GregorianCalendar().get(
            Calendar.YEAR))

        // Tapping the logo opens the developer page in a browser.
        findViewById<ImageView>(R.id.myLogo).setOnClickListener {
            browse(getString(R.string.developer_url))
        }
    }
}
