package com.google.crypto.tink.shaded.protobuf

import android.content.Context
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.NFTCategory
import app.briveno.wallet.core.models.NFTItem
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.TONAPIClient
import app.ui.actions.AppViewModel
import app.briveno.wallet.core.security.SecureItemStore
import app.wallet.ui.AuthResultCallback
import app.wallet.ui.NftDetailSheet
import functions.Callback
import app.wallet.ui.NftDetailsLoader
import app.wallet.ui.NftTransferSheet
import app.wallet.ui.TransferSheetContent
import app.wallet.ui.loadBitmap
import components.cardSurface
import theme.AppFonts
import theme.chainColor
import theme.textPrimary
import theme.textSecondary
import theme.textTertiary
import theme.warningColor
import ton.wallet.TonTransactions
import w0.callComposable
import Z0.WalletUiUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import android.content.pm.PackageManager
import android.os.Looper
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/** App helpers that the build placed under this name; not part of Tink. */
object o0 {
    /** The NFT link confirmation as LoadWalletAction (index 0) calls it: WalletUiUtils.confirmLinkAction. */
    @JvmStatic
    fun t(
        wallet: WalletEntity?, item: NFTItem, linking: Boolean, viewModel: AppViewModel, isRussian: Boolean, accountName: String,
        context: Context, scope: scopes.LaunchScope, onStart: Function0<*>, onSuccess: Function1<kotlin.Any?, kotlin.Any?>, onError: Function1<kotlin.Any?, kotlin.Any?>,
    ) = com.google.crypto.tink.shaded.protobuf.WalletUiUtils.confirmLinkAction(wallet, item, linking, viewModel, isRussian, accountName, context, scope, onStart, onSuccess, onError)
    /** require's failure: throws IllegalArgumentException with [message]. */
    @JvmStatic
    fun d0(message: String): Nothing = throw IllegalArgumentException(message)

    /**
     * Shows the biometric prompt with [negative] as its button (no device credential). [callback]
     * gets true on success and false when the prompt ends otherwise.
     */
    @JvmStatic
    fun v(activity: FragmentActivity, title: String, subtitle: String, negative: String, callback: (Boolean) -> kotlin.Any?) {
        // The prompt's fragment is added on the main thread; a caller resumed elsewhere is moved there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ContextCompat.getMainExecutor(activity).execute { v(activity, title, subtitle, negative, callback) }
            return
        }
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setNegativeButtonText(negative)
            .setAllowedAuthenticators(Authenticators.BIOMETRIC_STRONG)
            .build()
        val prompt = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                callback(true)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                callback(false)
            }
        }
        BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), prompt).authenticate(info)
    }

    /** The name of the device's biometric, for labels such as "Use Fingerprint". */
    @JvmStatic
    fun w(context: Context): String {
        val packageManager = context.packageManager
        return when {
            packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) -> "Fingerprint"
            packageManager.hasSystemFeature(PackageManager.FEATURE_FACE) -> "Face"
            else -> "Biometrics"
        }
    }

    /** Lower-case hex of [bytes]. */
    @JvmStatic
    fun g0(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it.toInt() and 0xFF) }

    /** Bytes of a hex string, or null when its length is odd or a digit is not hex. */
    @JvmStatic
    fun Q(hex: String): ByteArray? {
        if (hex.length % 2 != 0) return null
        return ByteArray(hex.length / 2) { i ->
            val hi = Character.digit(hex[2 * i], 16)
            val lo = Character.digit(hex[2 * i + 1], 16)
            if (hi < 0 || lo < 0) return null
            ((hi shl 4) or lo).toByte()
        }
    }

    /** Copies [text] to the clipboard with a haptic tick and a short "Copied" notice. */
    @JvmStatic
    fun o(context: Context, view: View, isRussian: Boolean, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("address", text))
        WalletUiUtils.performSoftHaptic(view)
        Toast.makeText(context, if (isRussian) "Скопировано" else "Copied", Toast.LENGTH_SHORT).show()
    }

    /** A detail row: [label] on the left, [value] on the right; with [onClick], tapping the value copies [copyValue]. */
    @JvmStatic
    @Composable
    fun d(label: String, value: String, copyValue: String? = null, onClick: Function0<*>? = null) {
        Row(
            Modifier.fillMaxWidth().padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(label, color = textSecondary(), style = TextStyle(fontSize = 12.sp, fontFamily = AppFonts.LabelFamily))
            Row(
                if (onClick != null) Modifier.clickable { onClick() } else Modifier,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(value, color = textPrimary(), style = TextStyle(fontSize = 12.sp, fontFamily = AppFonts.ValueFamily))
                if (copyValue != null && onClick != null) {
                    Icon(Icons.Filled.ContentCopy, null, Modifier.size(12.dp), tint = textTertiary())
                }
            }
        }
    }

    /** An action button of the detail sheet: [icon] and [label] in [color]; a spinner replaces the icon while [busy]. */
    @JvmStatic
    fun e(icon: ImageVector, label: String, color: Long, busy: Boolean, onClick: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int) =
        callComposable(composer) {
            val tint = Color(color.toULong())
            Row(
                Modifier.fillMaxWidth().cardSurface(14.dp).clickable(enabled = !busy) { onClick() }.padding(14.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (busy) CircularProgressIndicator(Modifier.size(18.dp), color = tint, strokeWidth = 2.dp)
                else Icon(icon, null, Modifier.size(18.dp), tint = tint)
                Text(label, color = tint, style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.main))
            }
        }

    /** A row of two texts: [first] in [firstColor], [second] in [secondColor] at the row's end. */
    @JvmStatic
    fun k(first: String, second: String, firstColor: Long, secondColor: Long, composer: androidx.compose.runtime.Composer, changed: Int) =
        callComposable(composer) {
            Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(first, color = Color(firstColor.toULong()), style = TextStyle(fontSize = 13.sp, fontFamily = AppFonts.main))
                Text(second, color = Color(secondColor.toULong()), style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = AppFonts.main))
            }
        }

    /** A Size, packed as points.Points packs an offset. */
    @JvmStatic
    fun n(width: Float, height: Float): Long = points.Points.of(width, height)

    /** Sets a flag state, as the decompiled code writes one. */
    @JvmStatic
    fun c(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /** c under the other name that the decompiled code calls it by. */
    @JvmStatic
    fun p(state: androidx.compose.runtime.MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    /** The page of [tab] in the view model's browser session (the browser's TabPage); [onShowTabs] opens the tab grid. */
    @JvmStatic
    fun b(viewModel: app.ui.actions.AppViewModel, tab: browser.BrowserTab, onShowTabs: () -> kotlin.Any?, onOpen: (kotlin.Any?) -> kotlin.Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
        callComposable(composer) { browser.TabPage(viewModel.mediaCache, tab, viewModel.isRussian()) { onShowTabs() } }

    /** A pill of [text], filled with the accent while [selected]; a tap runs [onClick]. */
    @JvmStatic
    fun l(text: String, selected: Boolean, modifier: Modifier, onClick: () -> kotlin.Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
        callComposable(composer) {
            Text(
                text,
                modifier.clip(RoundedCornerShape(50)).background(if (selected) theme.accentColor() else theme.cardBackground())
                    .clickable { onClick() }.padding(horizontal = 14.dp, vertical = 8.dp),
                color = if (selected) Color.White else theme.textPrimary(), fontSize = 14.sp,
            )
        }

    /** A hint row: the icon of [icon] and [text]. */
    @JvmStatic
    fun f(icon: text.TextProvider, text: String, composer: androidx.compose.runtime.Composer, changed: Int) =
        callComposable(composer) {
            Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(icon.icon, null, Modifier.size(18.dp), tint = theme.textSecondary())
                Text(text, color = theme.textSecondary(), fontSize = 13.sp)
            }
        }

    /**
     * A prompt card on [background]: the icon of [icon] in [accent], [title], [subtitle] and
     * [message]; [primary] runs [onPrimary], [secondary] runs [onSecondary].
     */
    @JvmStatic
    fun g(
        title: String, accent: Long, background: Long, subtitle: String, message: String, primary: String, secondary: String,
        icon: text.TextProvider, onPrimary: () -> kotlin.Any?, onSecondary: () -> kotlin.Any?,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = callComposable(composer) {
        val tint = Color(accent.toULong())
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(Color(background.toULong())).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(icon.icon, null, Modifier.size(22.dp), tint = tint)
                Column {
                    Text(title, color = theme.textPrimary(), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    Text(subtitle, color = theme.textSecondary(), fontSize = 12.sp)
                }
            }
            Text(message, color = theme.textSecondary(), fontSize = 13.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                androidx.compose.material3.Button({ onPrimary() }, colors = androidx.compose.material3.ButtonDefaults.buttonColors(containerColor = tint)) { Text(primary) }
                androidx.compose.material3.TextButton({ onSecondary() }) { Text(secondary, color = tint) }
            }
        }
    }

    /** A tile of the icon of [icon] and [label], outlined in the accent while [selected]; a tap runs [onClick]. */
    @JvmStatic
    fun i(icon: text.TextProvider, label: String, selected: Boolean, modifier: Modifier, onClick: () -> kotlin.Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
        callComposable(composer) {
            Column(
                modifier.clip(RoundedCornerShape(14.dp)).background(theme.cardBackground())
                    .border(if (selected) 2.dp else 0.dp, if (selected) theme.accentColor() else Color.Transparent, RoundedCornerShape(14.dp))
                    .clickable { onClick() }.padding(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(icon.icon, null, Modifier.size(24.dp), tint = if (selected) theme.accentColor() else theme.textSecondary())
                Text(label, color = theme.textPrimary(), fontSize = 13.sp)
            }
        }
}
