package standin

import android.app.Application
import android.content.Intent
import org.robolectric.Shadows.shadowOf

/**
 * Stand-in for the system's package installer. The app hands it a downloaded release by starting
 * ACTION_VIEW (or ACTION_INSTALL_PACKAGE) on a package archive's content URI; [received] takes that
 * started activity and reads the package through the URI, as the installer does with the read
 * permission the intent grants.
 */
object InstallerStandIn {
    private val actions = setOf(Intent.ACTION_VIEW, @Suppress("DEPRECATION") Intent.ACTION_INSTALL_PACKAGE)

    /** The package handed over since the last call, or null when the app started no installer. */
    fun received(app: Application): ByteArray? {
        val intent = shadowOf(app).nextStartedActivity ?: return null
        if (intent.action !in actions || intent.type != "application/vnd.android.package-archive") return null
        if (intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION == 0) return null
        return app.contentResolver.openInputStream(intent.data!!)!!.use { it.readBytes() }
    }
}
