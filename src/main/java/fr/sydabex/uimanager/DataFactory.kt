package fr.sydabex.uimanager

import androidx.lifecycle.MutableLiveData
import fr.sydabex.network.Resource

/**
 * Starts one load for DataLoaderDelegate. Returning null loads nothing.
 */
interface DataFactory<T> {
    fun build(): MutableLiveData<Resource<T>>?
}
