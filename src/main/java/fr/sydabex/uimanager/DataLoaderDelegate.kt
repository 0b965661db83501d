package fr.sydabex.uimanager

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import fr.sydabex.network.Resource

/**
 * Loads the factory's data once when created, shows each step through the state manager and hands
 * the data to the callback. The callback must be an Activity or a Fragment (LifecycleOwner): the
 * data is observed with its lifecycle. The state view's retry loads again, and so does a pull when
 * the content is a SwipeRefreshLayout.
 *
 * The factory may give nullable data (DataFactory<T?>): a SUCCESS without data is shown as EMPTY.
 */
class DataLoaderDelegate<T>(
    private val callback: DataLoaderCallback<T>,
    private val stateManager: UIStateManager?,
    private val factory: DataFactory<out T?>?
) {

    constructor(callback: DataLoaderCallback<T>, factory: DataFactory<out T?>?) : this(callback, null, factory)

    interface DataLoaderCallback<T> {
        fun onDataLoaded(data: T)
    }

    private var liveData: LiveData<Resource<T?>>? = null
    private var refresh = false
    private val observer = Observer<Resource<T?>> { onResource(it) }

    init {
        stateManager?.stateView?.setRetryCallback { load(false) }
        stateManager?.setOnRefreshListener { load(true) }
        load(false)
    }

    /**
     * Starts a new load; the previous one is no longer observed. With refresh, content already
     * shown stays on screen while loading.
     */
    fun load(refresh: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val next = factory?.build() as LiveData<Resource<T?>>? ?: return
        liveData?.removeObserver(observer)
        liveData = next
        this.refresh = refresh
        next.observe(lifecycleOwner(), observer)
    }

    private fun lifecycleOwner(): LifecycleOwner =
        if (callback is Fragment && callback.view != null) callback.viewLifecycleOwner
        else callback as LifecycleOwner

    private fun onResource(resource: Resource<T?>) {
        when (resource.status) {
            Resource.Status.LOADING ->
                if (!refresh || stateManager?.state != UIStateManager.State.DATA) {
                    stateManager?.state = UIStateManager.State.LOADING
                }
            Resource.Status.SUCCESS -> {
                val data = resource.data
                if (data == null) {
                    stateManager?.state = UIStateManager.State.EMPTY
                } else {
                    // DATA first: the callback may still switch to another state itself.
                    stateManager?.state = UIStateManager.State.DATA
                    callback.onDataLoaded(data)
                }
            }
            Resource.Status.EMPTY -> stateManager?.state = UIStateManager.State.EMPTY
            Resource.Status.ERROR -> stateManager?.state = UIStateManager.State.ERROR
        }
    }
}
