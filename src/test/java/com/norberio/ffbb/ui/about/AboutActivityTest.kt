/*
 * Starts AboutActivity and checks that its texts show the version and the current year. It then
 * checks that tapping the logo fires a view intent at the developer URL string resource.
 */
package com.norberio.ffbb.ui.about

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.norberio.ffbb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Year

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun showsVersionAndThisYearAndTheLogoOpensTheDeveloperPage() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertTrue(about.findViewById<TextView>(R.id.version).text.contains("1.8.8"))
        // The expected year comes from Year.now(), so the shown year has to follow the clock
        // rather than stay fixed.
        assertTrue(about.findViewById<TextView>(R.id.copyright).text.contains(Year.now().toString()))

        about.findViewById<ImageView>(R.id.myLogo).performClick()
        // nextStartedActivity returns the intent the click started and removes it from
        // Robolectric's queue.
        val browse = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browse.action)
        assertEquals(about.getString(R.string.developer_url), browse.dataString)
    }
}
