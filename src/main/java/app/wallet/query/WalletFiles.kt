package app.wallet.query

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import java.io.File
import java.net.URL

/** The wallets' avatar images in the app's files, and icons loaded by URL. */
object WalletFiles {
    /** Counts changes to the avatar files, so that readers of it load them again. */
    @JvmField
    val state: MutableIntState = mutableIntStateOf(0)

    val fileRevision: MutableIntState
        get() = state

    val savedImageCount: MutableIntState
        get() = state

    /** The JPEG file of the avatar named [name] (a wallet id). */
    @JvmStatic
    fun imageFile(context: Context, name: String): File =
        File(context.filesDir, "avatars").apply { mkdirs() }.resolve("$name.jpg")

    @JvmStatic
    fun walletFile(context: Context, walletId: String): File = imageFile(context, walletId)

    /** The avatar of the wallet, or null when it has none. */
    @JvmStatic
    fun loadWalletFile(context: Context, walletId: String): Bitmap? {
        if (walletId.isBlank()) return null
        val file = walletFile(context, walletId)
        return if (file.exists()) BitmapFactory.decodeFile(file.path) else null
    }

    /** The image at [url], or null when it cannot be loaded. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun resolveAddress(context: Context, url: String): Bitmap? =
        try {
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
}
