/*
 * Plain value holder for one feed card and the URL it opens.
 */
package browser

data class FeedCard(
    val id: String, val tag: String, val title: String, val desc: String,
    val style: CardStyle, val url: String
)
