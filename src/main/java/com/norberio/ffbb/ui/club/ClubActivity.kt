/*
 * Shows one club in three tabs (teams, contact details and hall) once its data loads, and offers a
 * toolbar action to add it to or remove it from favorites. onCreate reads the Club from the intent
 * and gives DataLoaderDelegate a factory for Repository().getClub, along with a UIStateManager
 * over the pager and the DataStateView. onDataLoaded then builds the pager adapter and tabs. A
 * non-null adapter serves as the loaded flag: the favorite menu item exists only after that point,
 * and checkFavorite rebuilds the menu whenever the stored state is re-read.
 */
package com.norberio.ffbb.ui.club

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.norberio.ffbb.FFBBTheme
import com.norberio.ffbb.R
import com.norberio.ffbb.favorites.FavoriteManager
import com.norberio.ffbb.model.Club
import com.norberio.ffbb.model.ClubData
import com.norberio.ffbb.network.Repository
import com.norberio.ffbb.ui.BaseActivity
import com.norberio.ffbb.ui.DataStateView
import com.google.android.material.tabs.TabLayout
import fr.sydabex.ktx.show
import fr.sydabex.network.Resource
import fr.sydabex.uimanager.DataFactory
import fr.sydabex.uimanager.DataLoaderDelegate
import fr.sydabex.uimanager.ToolbarDelegate
import fr.sydabex.uimanager.UIStateManager

class ClubActivity : BaseActivity(), DataLoaderDelegate.DataLoaderCallback<ClubData> {
    /**
     * Cached favorite state that picks the menu title and icon; checkFavorite refreshes it from
     * FavoriteManager.
     */
    private var isFavorite: Boolean = false
    private lateinit var club: Club
    private lateinit var viewPager: ViewPager
    private lateinit var menuItem: MenuItem

    override fun onCreate(savedInstanceState: Bundle?) {
        // The club is read before anything else because the toolbar title and the loader use it.
        // The cast fails if the "data" extra is missing.
        club = intent.getParcelableExtra("data") as Club
        applyTheme(FFBBTheme.COLOR_DEFAULT)

        // The theme is applied before super.onCreate and setContentView so that the views inflated
        // afterwards use it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_competition)

        ToolbarDelegate(this, findViewById<Toolbar>(R.id.toolbar))
            .title(club.name)

        val dataStateView = findViewById<DataStateView>(R.id.dataStateView)
        dataStateView.setEmptyMessage(R.string.error_nodata)

        viewPager = findViewById(R.id.viewPager)

        val stateManager = UIStateManager(viewPager, dataStateView)

        DataLoaderDelegate(this, stateManager, object : DataFactory<ClubData> {
            override fun build(): MutableLiveData<Resource<ClubData>> {
                return Repository().getClub(club.id)
            }
        })
    }

    override fun onDataLoaded(data: ClubData) {
        val tabLayout = findViewById<TabLayout>(R.id.tabs)
        viewPager.adapter = PagerAdapter(supportFragmentManager, club, data)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.show()

        checkFavorite()
    }

    private fun isLoaded(): Boolean {
        return viewPager.adapter != null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        if (isLoaded()) {
            // The item is added only after data has loaded. isFavorite chooses its label and icon,
            // and the invalidateOptionsMenu call in checkFavorite comes back here to show the
            // current state.
            menuItem = menu.add(if (isFavorite) R.string.delete_from_favorites else R.string.add_to_favorites)
            menuItem.setIcon(if (isFavorite) R.drawable.favorites_on else R.drawable.favorites_off)
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        super.onOptionsItemSelected(item)
        // menuItem is lateinit and stays unset until the first menu build after loading, so it is
        // checked before the comparison. toggleFavorite receives the old state, and then the item
        // is updated in place without rebuilding the menu.
        if (::menuItem.isInitialized && item == menuItem) {
            FavoriteManager.toggleFavorite(club, isFavorite)
            isFavorite = !isFavorite
            menuItem.setTitle(if (isFavorite) R.string.delete_from_favorites else R.string.add_to_favorites)
            menuItem.setIcon(if (isFavorite) R.drawable.favorites_on else R.drawable.favorites_off)
        }
        return true
    }

    private fun checkFavorite() {
        isFavorite = FavoriteManager.isFavorite(club)
        invalidateOptionsMenu()
    }

    override fun onResume() {
        super.onResume()
        // Once loaded, the screen re-reads the favorite state each time it returns to the
        // foreground, so a change made elsewhere shows up in the menu.
        if (isLoaded()) {
            checkFavorite()
        }
    }

    class PagerAdapter(fm: FragmentManager, val club: Club, data: ClubData) : FragmentStatePagerAdapter(fm) {
        private val labels = listOf("Équipes", "Coordonnées", "Salle")

        /**
         * All three fragments are built up front, and each !! throws if ClubData has no teams,
         * infos or fields.
         */
        private val teamsFragment = TeamsFragment.newInstance(club, data.teams!!)
        private val contactFragment = InfosFragment.newInstance(data.infos!!)
        private val complexFragment = InfosFragment.newInstance(data.fields!!)

        override fun getItem(position: Int): Fragment {
            // Positions line up with labels: 0 is teams, 1 is contact, and any other position is
            // the hall, within a count of 3.
            return when (position) {
                0 -> teamsFragment
                1 -> contactFragment
                else -> complexFragment
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return labels[position]
        }

        override fun getCount(): Int {
            return 3
        }
    }
}
