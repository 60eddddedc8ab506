/*
 * The states a list screen can be in: data, loading, empty or a failure.
 */
package app.shared.core.presentation.state

sealed class ListState<out T> {
    data class Success<out T>(val data: T) : ListState<T>()
    /**
     * A single shared instance, since it carries no data.
     */
    object Loading : ListState<Nothing>()

    /** Every empty state equals every other. */
    class Empty : ListState<Nothing>() {
        override fun equals(other: Any?) = other is Empty
        override fun hashCode() = 0
    }

    data class Error(val throwable: Throwable) : ListState<Nothing>()
}
