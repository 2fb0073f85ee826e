package about

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens one of the About rows' links in the browser: 0 the website, wallet.example as its row
 * reads it. 1 is the source (the "GitHub" row), whose address the app holds nowhere, so that row
 * opens nothing.
 */
class OpenLinkAction(private val context: Context, private val index: Int) : () -> Unit {
    override fun invoke() {
        val url = LINKS.getOrNull(index) ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private companion object {
        val LINKS = listOf("https://wallet.example")
    }
}
