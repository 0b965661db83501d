package fr.sydabex.network

import androidx.lifecycle.MutableLiveData
import fr.sydabex.utils.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Receiver of the networkCall block: set [client] to the service call to await.
 */
class NetworkCallBuilder<RESPONSE> {
    var client: Deferred<Response<RESPONSE>>? = null
}

/**
 * Runs the block and awaits its call on the IO dispatcher. The returned LiveData gets LOADING,
 * then SUCCESS with retrieveData(), EMPTY for a missing body or an empty collection, or ERROR for
 * an HTTP error or an exception. Values are posted, so they reach observers on the main thread.
 */
fun <RESPONSE : DataResponse<DATA>, DATA> networkCall(
    block: NetworkCallBuilder<RESPONSE>.() -> Unit
): MutableLiveData<Resource<DATA>> {
    val result = MutableLiveData<Resource<DATA>>()
    result.postValue(Resource(Resource.Status.LOADING, null))
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val response = NetworkCallBuilder<RESPONSE>().apply(block).client!!.await()
            if (!response.isSuccessful) {
                result.postValue(Resource(Resource.Status.ERROR, null))
                return@launch
            }
            val data = response.body()?.retrieveData()
            if (data == null || (data is Collection<*> && data.isEmpty())) {
                result.postValue(Resource(Resource.Status.EMPTY, null))
            } else {
                result.postValue(Resource(Resource.Status.SUCCESS, data))
            }
        } catch (e: Exception) {
            Timber.e(e)
            result.postValue(Resource(Resource.Status.ERROR, null))
        }
    }
    return result
}
