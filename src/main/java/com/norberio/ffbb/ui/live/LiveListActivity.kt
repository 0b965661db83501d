/*
 * Shows the live match list, built by a DataLoaderDelegate from a Repository request, a
 * UIStateManager over the swipe-refresh layout and data state view, and this activity as callback.
 * onDataLoaded flattens the categories for LiveAdapter. Each load restarts a timer that reloads
 * every 30 seconds, and onPause stops it.
 */
package com.norberio.ffbb.ui.live

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norberio.ffbb.R
import com.norberio.ffbb.model.LiveCategory
import com.norberio.ffbb.network.Repository
import com.norberio.ffbb.ui.BaseActivity
import com.norberio.ffbb.ui.DataStateView
import com.norberio.ffbb.ui.Divider
import com.norberio.ffbb.ui.Section
import fr.sydabex.network.Resource
import fr.sydabex.uimanager.DataFactory
import fr.sydabex.uimanager.DataLoaderDelegate
import fr.sydabex.uimanager.ToolbarDelegate
import fr.sydabex.uimanager.UIStateManager
import java.util.Timer
import java.util.TimerTask

class LiveListActivity : BaseActivity(), DataLoaderDelegate.DataLoaderCallback<List<LiveCategory>> {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: LiveAdapter
    lateinit var dataLoaderDelegate: DataLoaderDelegate<List<LiveCategory>>
    private var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live)

        ToolbarDelegate(this, findViewById(R.id.toolbar)).title(R.string.activity_live)

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)

        adapter = LiveAdapter()
        recyclerView.adapter = adapter

        dataLoaderDelegate = DataLoaderDelegate(
                this,
                UIStateManager(findViewById(R.id.swipeRefreshLayout), findViewById<DataStateView>(R.id.dataStateView).apply {
                    // Message the state view uses when there are no live matches.
                    setEmptyMessage(R.string.error_nolive)
                }),
                object : DataFactory<List<LiveCategory>> {
                    override fun build(): MutableLiveData<Resource<List<LiveCategory>>> {
                        // A new Repository call is made whenever the factory builds, giving a
                        // fresh LiveData for that load.
                        return Repository().getLiveList()
                    }
                }
        )
    }

    override fun onDataLoaded(data: List<LiveCategory>) {

        // Categories without matches are dropped, and a Divider goes before every Section except
        // the first, giving [Section, matches..., Divider, Section, matches...]; LiveAdapter
        // relies on that Divider to end each card.
        val list = mutableListOf<Any>()

        data.forEach {
            if (it.matchs.size > 0) {
                if (list.size > 0) list.add(Divider())
                list.add(Section(it.title))
                list.addAll(it.matchs)
            }
        }

        adapter.setData(list)

        startTimer()
    }

    private fun startTimer() {
        // A cancelled java.util.Timer cannot be reused, so any previous one is stopped and
        // replaced; this keeps a single periodic reload however often data arrives.
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object: TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so the reload is posted to the main
                // thread before it reaches the delegate and its views.
                runOnUiThread {
                    dataLoaderDelegate.load(true)
                }
            }
        }, 30000, 30000)
    }

    override fun onPause() {
        super.onPause()
        // Stops periodic reloads while paused; only a later onDataLoaded creates a new timer.
        timer?.cancel()
        timer?.purge()
    }
}
