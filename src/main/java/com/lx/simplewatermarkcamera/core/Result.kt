/*
 * Runs a block and returns Success, or Failure with the given message if it throws an Exception.
 */
package com.lx.simplewatermarkcamera.core

import java.util.concurrent.CancellationException

inline fun <T> runOperation(
    message: String,
    block: () -> T,
): OperationResult<T> =
    try {
        OperationResult.Success(block())
    } catch (exception: CancellationException) {
        // Rethrown first, since the Exception catch below would otherwise turn it into a Failure.
        throw exception
    } catch (exception: Exception) {
        OperationResult.Failure(message, exception)
    }
