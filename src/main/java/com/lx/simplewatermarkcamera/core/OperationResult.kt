/*
 * Success holds a value; Failure holds a message and an optional cause, and fits any result type.
 */
package com.lx.simplewatermarkcamera.core

sealed interface OperationResult<out T> {
    data class Success<out T>(
        val value: T,
    ) : OperationResult<T>

    data class Failure(
        val message: String,
        val cause: Throwable? = null,
    ) : OperationResult<Nothing>
}
