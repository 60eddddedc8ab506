/*
 * Either a value or the Throwable that stopped it from being produced.
 */
package br.com.velrerix.common.model

sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Error(val throwable: Throwable) : Result<Nothing>()
}
