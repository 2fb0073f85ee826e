/*
 * Plain value holder for one saved bookmark, compared field by field.
 */
package browser

data class Bookmark(val id: String, val title: String, val host: String, val url: String)
