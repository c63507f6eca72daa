package com.lx.simplewatermarkcamera.data

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat
import com.lx.simplewatermarkcamera.domain.LocationSnapshot
import java.time.Instant
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/** Provides location fixes, enriched with address and elevation when those repositories are given. */
class LocationRepository(
  private val context: Context,
  private val addresses: AddressRepository? = null,
  private val elevation: ElevationRepository? = null,
) {

  private fun isBetter(candidate: Location, current: Location): Boolean {
    // Ignore very poor accuracy readings entirely.
    if (candidate.accuracy > MAX_ACCEPTABLE_ACCURACY_M) return false

    // A candidate up to 25% less accurate still passes this test. With current at 40 m, any
    // candidate up to 50 m qualifies, because 50 * 0.8 = 40.
    val candidateMuchMoreAccurate = candidate.accuracy * 0.8f <= current.accuracy
    // Movement of 5 m or more replaces the fix whatever its accuracy, as long as it is within the
    // 300 m cap.
    val candidateFar = candidate.distanceTo(current) >= MIN_MOVE_M
    return candidateMuchMoreAccurate || candidateFar
  }

  private fun mslAltitude(location: Location): Double? {
    // Location.hasMslAltitude exists only from API 34.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return null
    return if (location.hasMslAltitude()) location.mslAltitudeMeters else null
  }

  /**
   * Returns the freshest cached fix, or null when none is available. Never starts an active request.
   * Ignores last-known fixes older than [MAX_LAST_KNOWN_AGE_MS].
   */
  @Suppress("MissingPermission")
  private fun seedLastKnown(manager: LocationManager): Location? {
    // 24 h is 86,400,000 ms.
    val cutoff = System.currentTimeMillis() - MAX_LAST_KNOWN_AGE_MS
    return listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
      .mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
      .filter { it.time <= 0L || it.time >= cutoff } // drop stale fixes
      .maxByOrNull { it.time }
  }

  /**
   * Returns the last-known fix with elevation and reverse-geocoded address, WITHOUT starting any
   * location request. Returns null when permission is missing or no (fresh) fix is cached.
   */
  @SuppressLint("MissingPermission")
  suspend fun currentOrLastKnownLocation(): LocationSnapshot? {
    if (!hasPermission()) return null
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val fix = seedLastKnown(manager) ?: return null
    // The elevation repository takes precedence. MSL altitude is the fallback when it is absent or
    // returns null.
    val altitude = elevation?.lookup(fix.latitude, fix.longitude) ?: mslAltitude(fix)
    val resolved = addresses?.resolve(fix.latitude, fix.longitude)
    return LocationSnapshot(
      fix.latitude,
      fix.longitude,
      if (fix.hasAccuracy()) fix.accuracy else null,
      altitude,
      resolved?.address,
      resolved?.provider,
      Instant.ofEpochMilli(if (fix.time > 0) fix.time else System.currentTimeMillis()),
    )
  }

  fun hasPermission(): Boolean {
    // Either permission is enough. Coarse-only still yields fixes at lower accuracy.
    val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    return fine || coarse
  }

  /**
   * Streams blended location snapshots:
   *  - Emits null and closes when permission is missing or no provider is enabled.
   *  - Only enabled providers are requested; updates are removed when the flow is closed.
   *  - If no good fix arrives within [RELAX_AFTER_MS], the most accurate fix seen so far is used.
   *  - Reverse geocoding is CACHED per ~100 m grid, so walking around triggers only a handful of
   *    lookups instead of one per GPS update.
   * Elevation is looked up when an elevation repository is provided; otherwise, or when the lookup
   * gives nothing, the MSL altitude is used when the device reports it (Android 14+).
   */
  @SuppressLint("MissingPermission")
  fun observe(): Flow<LocationSnapshot?> = callbackFlow {
    if (!hasPermission()) {
      trySend(null)
      close()
      return@callbackFlow
    }

    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    var best: Location? = null
    var pending: Location? = null // most accurate fix seen, used when no good one arrives
    val enriching = AtomicBoolean(false) // coalesce enrichment so we never pile up coroutines
    var lastAddressKey: String? = null
    var lastAddress: String? = null
    var lastAddressSource: String? = null

    fun rawSnapshot(location: Location): LocationSnapshot = LocationSnapshot(
      latitude = location.latitude,
      longitude = location.longitude,
      accuracyMeters = if (location.hasAccuracy()) location.accuracy else null,
      altitudeMeters = mslAltitude(location),
      address = lastAddress,
      addressProvider = lastAddressSource,
      capturedAt = Instant.ofEpochMilli(if (location.time > 0) location.time else System.currentTimeMillis()),
    )

    suspend fun enrich(location: Location): LocationSnapshot {
      // Locale.US keeps the decimal point stable across device locales. Three decimals is 0.001°,
      // about 111 m of latitude, so 48.12345,11.56789 becomes "48.123,11.568" and nearby fixes
      // share one address lookup.
      val key = String.format(Locale.US, "%.3f,%.3f", location.latitude, location.longitude)
      if (key != lastAddressKey) {
        // Only re-resolve the address when we've moved far enough to change the ~100 m grid.
        val resolved = addresses?.resolve(location.latitude, location.longitude)
        // The key is stored even when resolve returns null, so an empty result is not retried
        // until the cell changes. If resolve throws, the key is left unset and the next fix
        // retries.
        lastAddressKey = key
        lastAddress = resolved?.address
        lastAddressSource = resolved?.provider
      }
      val altitude = elevation?.lookup(location.latitude, location.longitude) ?: mslAltitude(location)
      return LocationSnapshot(
        latitude = location.latitude,
        longitude = location.longitude,
        accuracyMeters = if (location.hasAccuracy()) location.accuracy else null,
        altitudeMeters = altitude,
        address = lastAddress,
        addressProvider = lastAddressSource,
        capturedAt = Instant.ofEpochMilli(if (location.time > 0) location.time else System.currentTimeMillis()),
      )
    }

    fun accept(location: Location) {
      best = location
      // Enrich one fix at a time; while an enrichment is running, emit the raw fix right away
      // instead of waiting on the address lookup.
      // A fix overtaken meanwhile is not sent last: the newest is sent again, raw, with the new address.
      if (enriching.compareAndSet(false, true)) {
        launch {
          try {
            trySend(enrich(location).takeIf { best === location } ?: rawSnapshot(best ?: location))
          } catch (_: Exception) {
            trySend(rawSnapshot(best ?: location))
          } finally {
            enriching.set(false)
          }
        }
      } else {
        trySend(rawSnapshot(location))
      }
    }

    val listener = object : LocationListener {
      override fun onLocationChanged(location: Location) {
        // Track the most accurate fix regardless of the acceptance gate.
        if (pending == null || location.accuracy < pending!!.accuracy) pending = location
        val currentBest = best
        if (currentBest == null) {
          // Accept the first reasonably-accurate fix to show immediately; keep improving after.
          if (location.accuracy <= GOOD_ACCURACY_M) accept(location)
        } else if (isBetter(location, currentBest)) {
          accept(location)
        }
      }

      override fun onProviderDisabled(provider: String) {}
      override fun onProviderEnabled(provider: String) {}
      @Deprecated("Deprecated in Java")
      override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    }

    // Seed with a cached fix so a snapshot is available before fresh updates arrive.
    val seed = seedLastKnown(manager)
    if (seed != null) {
      pending = seed
      // The cached seed uses the looser 300 m cap, not the 100 m first-fix gate.
      if (seed.accuracy <= MAX_ACCEPTABLE_ACCURACY_M) accept(seed)
    }

    // Use only providers that are actually enabled.
    val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
      .filter { runCatching { manager.isProviderEnabled(it) }.getOrDefault(false) }

    if (providers.isEmpty()) {
      // Null is sent only when no fix has been accepted. Otherwise consumers keep the seed's
      // snapshot.
      if (best == null) trySend(null)
      close()
      return@callbackFlow
    }

    providers.forEach { provider ->
      runCatching {
        // Each provider is registered separately, so a failure on one does not stop the other.
        // Callbacks run on the main looper.
        manager.requestLocationUpdates(provider, MIN_INTERVAL_MS, MIN_DISTANCE_M, listener, Looper.getMainLooper())
      }
    }

    // Safety net: if no good fix arrived, settle for the best we have.
    launch {
      delay(RELAX_AFTER_MS)
      // Fires only if nothing was accepted in 12 s. It then shows the most accurate fix seen,
      // however poor.
      if (best == null) pending?.let { accept(it) }
    }

    // Unregisters the listener when the collector stops or the flow is closed.
    awaitClose { runCatching { manager.removeUpdates(listener) } }
  }

  private companion object {
    const val MIN_INTERVAL_MS = 1500L
    const val MIN_DISTANCE_M = 0.5f
    const val MIN_MOVE_M = 5f

    /** Fixes older than this are treated as stale and not used as the seed. */
    const val MAX_LAST_KNOWN_AGE_MS = 24L * 60L * 60L * 1000L

    /** Fixes at or below this accuracy (in meters) are considered "good enough" to show. */
    const val GOOD_ACCURACY_M = 100f

    /** An improved fix must be at least this accurate to replace the current one. */
    const val MAX_ACCEPTABLE_ACCURACY_M = 300f

    /** After this long without a good fix, settle for the best found so far. */
    const val RELAX_AFTER_MS = 12_000L
  }
}
