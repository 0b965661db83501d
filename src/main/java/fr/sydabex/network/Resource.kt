package fr.sydabex.network

/**
 * One step of a load: a status from [Status] and, for SUCCESS only, the data.
 */
class Resource<T>(val status: Int, val data: T?) {

    object Status {
        const val SUCCESS = 90
        const val LOADING = 91
        const val EMPTY = 92
        const val ERROR = 93
    }
}
