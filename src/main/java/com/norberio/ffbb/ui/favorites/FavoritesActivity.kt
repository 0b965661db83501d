/*
 * Screen that lists the user's favourites grouped by kind and lets them be removed one by one or
 * all at once. refresh rebuilds the grouped list from FavoriteManager and hands it to
 * FavoriteAdapter. It runs on create, on every resume and after clearing, and it also picks
 * between the data and empty states and decides whether the clear menu entry exists. Deletions
 * inside the adapter report back through its liveData, which switches the state to empty when the
 * last row goes. Back first leaves delete mode before closing the screen.
 */
package com.norberio.ffbb.ui.favorites

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norberio.ffbb.FFBBTheme
import com.norberio.ffbb.R
import com.norberio.ffbb.favorites.FavoriteManager
import com.norberio.ffbb.ui.BaseActivity
import com.norberio.ffbb.ui.DataStateView
import com.norberio.ffbb.ui.Section

import fr.sydabex.uimanager.ToolbarDelegate
import fr.sydabex.uimanager.UIStateManager

class FavoritesActivity : BaseActivity() {

    private lateinit var stateManager: UIStateManager
    private lateinit var adapter: FavoriteAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        applyTheme(FFBBTheme.COLOR_DEFAULT)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorites)
        ToolbarDelegate(this,
            findViewById(R.id.toolbar)
        ).title(R.string.activity_favoris)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        adapter = FavoriteAdapter(emptyList())
        recyclerView.adapter = adapter

        val dataStateView = findViewById<DataStateView>(R.id.dataStateView)
        dataStateView.setEmptyMessage(R.string.error_nofavorite)
        stateManager = UIStateManager(recyclerView, dataStateView)

        // Covers row deletions made by the adapter, which do not go through refresh.
        adapter.liveData.observe(this, Observer {
            stateManager.state = if (it.isNotEmpty()) UIStateManager.State.DATA else UIStateManager.State.EMPTY
        })

        refresh()
    }

    private fun refresh() {
        val items = mutableListOf<Any>()
        // Competitions are sorted once, then split into championships and cups so both groups keep
        // that order.
        val competitions = FavoriteManager.competitions.sorted()
        // Section order on screen is teams, clubs, championships, cups, and build leaves out any
        // empty group together with its header.
        build(items, FavoriteManager.teams.sorted(), "\u00c9QUIPES")
        build(items, FavoriteManager.clubs.sorted(), "CLUBS")
        build(items, competitions.filter { it.isChampionship }, "CHAMPIONNATS")
        build(items, competitions.filter{ it.isChampionship.not() }, "COUPES")
        // Replaces the adapter's rows with the freshly built list.
        adapter.data = items
        if (items.isNotEmpty()) {
            stateManager.state = UIStateManager.State.DATA
        } else {
            stateManager.state = UIStateManager.State.EMPTY
        }
        // Rebuilds the options menu so the clear entry matches whether any favourites exist.
        invalidateOptionsMenu()
    }

    private fun build(items: MutableList<Any>, list: List<Any>, section: String) {
        if (list.isNotEmpty()) {
            items.add(Section(section))
            items.addAll(list)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The clear entry is added only while the list has rows.
        if (adapter.data.isNotEmpty()) {
            menu?.add(0, R.id.menu_clear_favorites, 0, R.string.clear_favorites)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return if (item?.itemId == R.id.menu_clear_favorites) {
            showConfirmDialog()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun showConfirmDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.confirmation)
            .setMessage(R.string.confirm_clear_favorites)
            .setPositiveButton(R.string.yes, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    // After wiping all favourites the list is rebuilt, which also shows the empty
                    // state and drops the menu entry.
                    FavoriteManager.clear()
                    refresh()
                }
            })
            .setNegativeButton(R.string.no, null)
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding on resume picks up favourites changed in other screens. Together with
        // onCreate, the first start builds the list twice.
        refresh()
    }

    override fun onBackPressed() {
        // While delete buttons are visible, back only hides them.
        if (adapter.deleteMode) {
            adapter.deleteMode = false
        } else {
            super.onBackPressed()
        }
    }
}
