/*
 * One visited page as it is recorded in history; at is epoch milliseconds.
 */
package browser

import app.briveno.wallet.core.models.Blockchain

data class BrowserHistoryItem (
    val id: String,
    val title: String,
    val host: String,
    val url: String,
    val chain: Blockchain?,
    val at: Long
)
