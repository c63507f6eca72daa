/*
 * Runs blocking HTTP GETs off the calling thread and turns every failure into null, so the
 * repositories only handle a parsed value or nothing.
 */
package com.lx.simplewatermarkcamera.data

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * GETs [url] on the IO dispatcher and returns the body read as UTF-8, then hands it to [parse].
 * An HTTP error, a network failure or a parse failure gives null; cancellation is rethrown.
 */
internal suspend fun <T> httpGet(url: String, timeoutMs: Int, parse: (String) -> T?): T? =
    withContext(Dispatchers.IO) {
        var connection: HttpURLConnection? = null
        try {
            connection = (URL(url).openConnection() as HttpURLConnection).apply {
                connectTimeout = timeoutMs
                readTimeout = timeoutMs
                requestMethod = "GET"
            }
            // A non-2xx code returns before the body is read; the finally block still disconnects.
            if (connection.responseCode !in 200..299) return@withContext null
            parse(connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() })
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine still stops it; the Exception
            // clause below would otherwise swallow it.
            throw e
        } catch (_: Exception) {
            null
        } finally {
            connection?.disconnect()
        }
    }
