/*
 * Base for screens that show one loaded data set as a vertical list. onCreate first lets the
 * subclass fill a ListConfig, then applies its theme, inflates the shared layout and sets the
 * toolbar title. It then hands the list, the state view and the config's factory to
 * DataLoaderDelegate. Loaded data comes back through onDataLoaded, where the subclass's
 * buildAdapter turns it into the list's adapter.
 */
package com.norberio.ffbb.ui

import android.os.Bundle

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norberio.ffbb.FFBBTheme
import com.norberio.ffbb.R

import fr.sydabex.recyclerview.BaseRecyclerViewAdapter
import fr.sydabex.uimanager.DataFactory
import fr.sydabex.uimanager.DataLoaderDelegate
import fr.sydabex.uimanager.ToolbarDelegate
import fr.sydabex.uimanager.UIStateManager
import fr.sydabex.utils.ResUtils

abstract class BaseListActivity<T> : BaseActivity(),
        DataLoaderDelegate.DataLoaderCallback<T> {

    private lateinit var recyclerView: RecyclerView

    /**
     * Filled in by setup before anything else runs in onCreate; its factory is passed to
     * DataLoaderDelegate as is, even when null.
     */
    private val config = ListConfig<T>()

    class ListConfig<T> {
        var factory: DataFactory<T>? = null
        var title = ""
        var theme = FFBBTheme.COLOR_DEFAULT
        // Holds a string resource id, not text, and is copied onto the state view's emptyMessage.
        var emptyMessage = R.string.error_nodata

        // Resolves the resource straight away, so title keeps the text as it was when setup ran.
        fun setTitle(@StringRes title: Int) {
            this.title = ResUtils.getString(title)
        }
    }

    protected abstract fun setup(config: ListConfig<T>)

    override fun onCreate(savedInstanceState: Bundle?) {
        // setup must run before applyTheme reads config.theme, and the theme must be set before
        // super.onCreate and setContentView so the inflated layout uses it.
        setup(config)
        applyTheme(config.theme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_list)

        ToolbarDelegate(this, findViewById(R.id.toolbar)).title(config.title)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)

        DataLoaderDelegate(this,
                UIStateManager(
                        recyclerView,
                        findViewById<DataStateView>(R.id.dataStateView).apply {
                            emptyMessage = config.emptyMessage
                        }
                ),
                config.factory
        )
    }

    /**
     * Builds a new adapter on every delivery, so the whole list is replaced each time.
     */
    override fun onDataLoaded(data: T) {
        recyclerView.adapter = buildAdapter(data)
    }

    protected abstract fun buildAdapter(data: T): BaseRecyclerViewAdapter
}
