/*
 * Checks home-screen navigation without starting any target screen. Each tile is clicked in turn,
 * and the intent Robolectric recorded is compared by class name. The two tiles that open
 * TopCompetitionsActivity are told apart by their type extra, collected in click order. The about
 * menu item is then checked the same way.
 */
package com.norberio.ffbb

import android.view.View
import com.norberio.ffbb.ui.about.AboutActivity
import com.norberio.ffbb.ui.favorites.FavoritesActivity
import com.norberio.ffbb.ui.live.LiveListActivity
import com.norberio.ffbb.ui.news.NewsListActivity
import com.norberio.ffbb.ui.search.SearchActivity
import com.norberio.ffbb.ui.topcompetitions.TopCompetitionsActivity
import com.norberio.ffbb.ui.video.VideoListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun eachTileAndTheAboutMenuOpenTheirScreen() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // mapOf keeps insertion order, so championships is clicked before cups and the expected
        // list reads championship, then cup.
        val tiles = mapOf(
            R.id.live to LiveListActivity::class.java,
            R.id.news to NewsListActivity::class.java,
            R.id.videos to VideoListActivity::class.java,
            R.id.championships to TopCompetitionsActivity::class.java,
            R.id.cups to TopCompetitionsActivity::class.java,
            R.id.search to SearchActivity::class.java,
            R.id.favorites to FavoritesActivity::class.java)
        val types = mutableListOf<String?>()
        tiles.forEach { (tile, screen) ->
            home.findViewById<View>(tile).performClick()
            // nextStartedActivity takes the recorded intent out, so each click's intent is read
            // once and never mixed up with the next one.
            val started = shadowOf(home).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            if (screen == TopCompetitionsActivity::class.java) types += started.getStringExtra("type")
        }
        assertEquals(listOf("championship", "cup"), types)

        shadowOf(home).clickMenuItem(R.id.menu_about)
        assertEquals(AboutActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
