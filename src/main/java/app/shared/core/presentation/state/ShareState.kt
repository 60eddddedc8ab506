/*
 * One snapshot of a share request; each factory sets exactly one of loading, item or error and
 * leaves the rest at their defaults.
 */
package app.shared.core.presentation.state

import app.mobile.core.domain.model.share.ShareItem

data class ShareState(val loading: Boolean = false, val item: ShareItem? = null, val error: Throwable? = null) {
    companion object {
        fun loading() = ShareState(loading = true)
        fun success(item: ShareItem) = ShareState(item = item)
        fun error(throwable: Throwable) = ShareState(error = throwable)
    }
}
