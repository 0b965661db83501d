package fr.sydabex.network

/**
 * A response body that carries the data a screen needs. networkCall posts retrieveData() as the
 * loaded value.
 */
interface DataResponse<T> {
    fun retrieveData(): T
}
