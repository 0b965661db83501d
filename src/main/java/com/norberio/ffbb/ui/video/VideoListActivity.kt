/*
 * Shows a paged list of videos, asking the repository for one page per token and appending each
 * page as the user scrolls. While the list is empty, loading and error states cover the screen
 * through UIStateManager. Once videos exist, these states appear as the adapter's trailing row
 * instead. Each loaded page replaces `pageToken` with its next token, and `reachedEnd` stops
 * scroll-driven loads once the item count reaches the reported total. Retry from either the
 * full-screen view or the adapter's error row calls `loadNext` again.
 */
package com.norberio.ffbb.ui.video

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norberio.ffbb.FFBBTheme
import com.norberio.ffbb.R
import com.norberio.ffbb.model.PlaylistItemList
import com.norberio.ffbb.network.Repository
import com.norberio.ffbb.ui.BaseActivity
import com.norberio.ffbb.ui.DataStateView

import fr.sydabex.network.Resource
import fr.sydabex.uimanager.DataLoaderDelegate
import fr.sydabex.uimanager.RetryCallback
import fr.sydabex.uimanager.ToolbarDelegate
import fr.sydabex.uimanager.UIStateManager

class VideoListActivity : BaseActivity(), DataLoaderDelegate.DataLoaderCallback<PlaylistItemList>, RetryCallback {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: VideoAdapter
    private lateinit var stateManager: UIStateManager
    private var reachedEnd = false

    /**
     * Sent with every request and replaced by each accepted page's next token.
     */
    private var pageToken = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        applyTheme(FFBBTheme.COLOR_DEFAULT)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_videos)
        ToolbarDelegate(this, findViewById(R.id.toolbar)).title(R.string.activity_videos)

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addOnScrollListener(object : EndlessRecyclerViewScrollListener(recyclerView.layoutManager as LinearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                // A marker row means a request is in flight or has failed; after a failure,
                // loading resumes only through the retry button.
                if (!adapter.isLoadingOrErrorState() && !reachedEnd) {
                    loadNext()
                }
            }
        })

        adapter = VideoAdapter(this)
        recyclerView.adapter = adapter

        val dataStateView: DataStateView = findViewById(R.id.dataStateView)
        dataStateView.setEmptyMessage(R.string.error_novideo)
        dataStateView.setRetryCallback(this)

        stateManager = UIStateManager(recyclerView, dataStateView)
        // The list starts empty, so the first load uses the full-screen loading state.
        stateManager.setState(UIStateManager.State.LOADING)

        loadNext()
    }

    override fun onDataLoaded(data: PlaylistItemList) {
        // Ignore a page that was already appended; the first page always shows, since a lone
        // page's empty next token equals the starting one.
        if (adapter.data.isEmpty() || pageToken != data.nextPageToken) {
            stateManager.setState(UIStateManager.State.DATA)
            // Clearing the marker before `add` keeps new videos after the last video, and keeps
            // the marker out of the count below.
            adapter.state = VideoAdapter.State.DATA
            pageToken = data.nextPageToken

            adapter.add(data.items)

            // Counts videos only, since the marker was removed above. For example, with 25 results
            // in pages of 10, the sizes are 10, 20 and then 25, and only the third page sets
            // reachedEnd.
            if (data.pageInfo.totalResults == adapter.data.size) {
                reachedEnd = true;
            }
        }
    }

    private fun loadNext() {
        // Each call creates a new Repository and a new observation bound to this activity's
        // lifecycle.
        Repository().getVideos(pageToken).observe(this, object : Observer<Resource<PlaylistItemList>> {
            override fun onChanged(resource: Resource<PlaylistItemList>) {
                when (resource.status) {
                    // Assumes a SUCCESS resource always carries data.
                    Resource.Status.SUCCESS -> onDataLoaded(resource.data!!)
                    Resource.Status.LOADING -> {
                        // An empty list shows status full-screen; otherwise status is shown as the
                        // list's trailing row so the loaded videos stay visible.
                        if (adapter.data.size > 0) {
                            adapter.state = VideoAdapter.State.LOADING
                        } else {
                            stateManager.setState(UIStateManager.State.LOADING)
                        }
                    }
                    Resource.Status.ERROR -> {
                        if (adapter.data.size > 0) {
                            adapter.state = VideoAdapter.State.ERROR
                        } else {
                            stateManager.setState(UIStateManager.State.ERROR)
                        }
                    }
                }
            }
        })
    }

    override fun retry() {
        loadNext()
    }
}
