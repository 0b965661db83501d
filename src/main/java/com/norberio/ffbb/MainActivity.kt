/*
 * Home screen that sends the user to each section of the app. Each clickable view in the layout
 * starts the matching activity with an explicit intent. The championship and cup tiles open one
 * shared competitions screen with different type extras, and an About entry is added to the
 * options menu and handled when selected.
 */
package com.norberio.ffbb

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.norberio.ffbb.ui.BaseActivity
import com.norberio.ffbb.ui.about.AboutActivity
import com.norberio.ffbb.ui.favorites.FavoritesActivity
import com.norberio.ffbb.ui.live.LiveListActivity
import com.norberio.ffbb.ui.news.NewsListActivity
import com.norberio.ffbb.ui.search.SearchActivity
import com.norberio.ffbb.ui.topcompetitions.TopCompetitionsActivity
import com.norberio.ffbb.ui.video.VideoListActivity
import fr.sydabex.ktx.Internals

class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, or those lookups return null
        // and setting their listeners fails.
        setContentView(R.layout.activity_main)

        // Making the toolbar the action bar is what lets the menu built in onCreateOptionsMenu
        // appear in it.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        findViewById<View>(R.id.live).setOnClickListener {
            startActivity(Intent(this, LiveListActivity::class.java))
        }
        findViewById<View>(R.id.news).setOnClickListener {
            startActivity(Intent(this, NewsListActivity::class.java))
        }
        findViewById<View>(R.id.videos).setOnClickListener {
            startActivity(Intent(this, VideoListActivity::class.java))
        }
        findViewById<View>(R.id.championships).setOnClickListener {
            // Championships and cups share one screen; only the "type" extra, taken from
            // CompetitionType.value(), tells them apart.
            startActivity(Intent(this, TopCompetitionsActivity::class.java).apply {
                putExtra("type", CompetitionType.CHAMPIONSHIP.value())
            })
        }
        findViewById<View>(R.id.cups).setOnClickListener {
            startActivity(Intent(this, TopCompetitionsActivity::class.java).apply {
                putExtra("type", CompetitionType.CUP.value())
            })
        }
        findViewById<View>(R.id.search).setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
        }
        findViewById<View>(R.id.favorites).setOnClickListener {
            startActivity(Intent(this, FavoritesActivity::class.java))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Uses group 0 and order 0; when menu is null nothing is added, and the result still comes
        // from super.
        menu?.add(0, R.id.menu_about, 0, R.string.preference_about_title)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true to mark the About item as handled; every other item falls through to the base
     * class.
     */
    override fun onOptionsItemSelected(item: MenuItem?) = when {
        item?.itemId == R.id.menu_about -> {
            startActivity(Internals.createIntent(this, AboutActivity::class.java, arrayOf()))
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
