package app.mobile.core.domain.model.share

/** What is shared; the server gives each share its own id, so the news id is kept apart. */
data class ShareItem(
    val newsId: Int?,
    val link: String?,
    val section: String?,
    val text: String?,
    val title: String?
)
