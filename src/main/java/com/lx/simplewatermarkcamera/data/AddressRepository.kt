package com.lx.simplewatermarkcamera.data

/**
 * Reverse geocoding: the address of a coordinate and the name of the provider that gave it.
 */
class AddressRepository {
    data class ResolvedAddress(val address: String, val provider: String)

    suspend fun resolve(latitude: Double, longitude: Double): ResolvedAddress? = TODO("issue 5")
}
