/*
 * Shows the news list. A DataLoaderDelegate fetches it with Repository().getNewsList(), and
 * onDataLoaded puts the result into the RecyclerView through a new NewsAdapter. The state view and
 * the swipe-refresh layout go to a UIStateManager, which is passed to the delegate along with this
 * Activity as the callback.
 */
package com.norberio.ffbb.ui.news

import android.os.Bundle
import androidx.lifecycle.MutableLiveData

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norberio.ffbb.R
import com.norberio.ffbb.model.Actu
import com.norberio.ffbb.network.Repository
import com.norberio.ffbb.ui.BaseActivity
import com.norberio.ffbb.ui.DataStateView

import fr.sydabex.network.Resource
import fr.sydabex.uimanager.DataFactory
import fr.sydabex.uimanager.DataLoaderDelegate
import fr.sydabex.uimanager.ToolbarDelegate
import fr.sydabex.uimanager.UIStateManager

class NewsListActivity : BaseActivity(), DataLoaderDelegate.DataLoaderCallback<List<Actu>> {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_news_list)

        ToolbarDelegate(this, findViewById<Toolbar>(R.id.toolbar)).title(R.string.activity_news)

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Declares that changes to the adapter's content never change the RecyclerView's own size,
        // so it need not re-measure itself when they happen.
        recyclerView.setHasFixedSize(true)

        val dataStateView = findViewById<DataStateView>(R.id.dataStateView)
        dataStateView.setEmptyMessage(R.string.error_nonews)

        val manager = UIStateManager(findViewById(R.id.swipeRefreshLayout), dataStateView)

        DataLoaderDelegate(this, manager, object : DataFactory<List<Actu>> {

            override fun build(): MutableLiveData<Resource<List<Actu>>> = Repository().getNewsList()

        })
    }

    override fun onDataLoaded(data: List<Actu>) {
        // Each result builds a fresh adapter rather than updating the old adapter's data.
        recyclerView.adapter = NewsAdapter(data)
    }

    private lateinit var recyclerView: RecyclerView
}
