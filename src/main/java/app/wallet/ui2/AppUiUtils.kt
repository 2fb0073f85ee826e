package app.wallet.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import w0.callComposable
import java.io.ByteArrayOutputStream
import java.security.MessageDigest

/** Byte helpers of the Bitcoin transaction code (little-endian integers, var-ints, hashes). */
object AppUiUtils {
    fun doubleSha256(data: ByteArray): ByteArray =
        MessageDigest.getInstance("SHA-256").let { it.digest(it.digest(data)) }

    fun hexToBytes(hex: String): ByteArray = ByteArray(hex.length / 2) { hex.substring(2 * it, 2 * it + 2).toInt(16).toByte() }

    fun reverseBytes(data: ByteArray): ByteArray = data.reversedArray()

    /** The low 32 bits of [value], little-endian. */
    fun writeIntLE(out: ByteArrayOutputStream, value: Long) {
        for (i in 0 until 4) out.write(((value shr (8 * i)) and 0xff).toInt())
    }

    fun writeLongLE(out: ByteArrayOutputStream, value: Long) {
        for (i in 0 until 8) out.write(((value shr (8 * i)) and 0xff).toInt())
    }

    /** Bitcoin's CompactSize: one byte below 0xfd, else a 0xfd/0xfe/0xff marker and 2, 4 or 8 bytes. */
    fun writeVarInt(out: ByteArrayOutputStream, value: Long) {
        when {
            value < 0xfd -> out.write(value.toInt())
            value <= 0xffff -> { out.write(0xfd); for (i in 0 until 2) out.write(((value shr (8 * i)) and 0xff).toInt()) }
            value <= 0xffffffffL -> { out.write(0xfe); writeIntLE(out, value) }
            else -> { out.write(0xff); writeLongLE(out, value) }
        }
    }

    fun writeLengthPrefixed(out: ByteArrayOutputStream, data: ByteArray) {
        writeVarInt(out, data.size.toLong())
        out.write(data)
    }

    /** The value of a float state, as its delegate's setter sets it. */
    @JvmStatic
    fun setFloatState(state: androidx.compose.runtime.MutableFloatState, value: Float) {
        state.floatValue = value
    }

    /** One line of what a dApp asks for, under the connect sheet's "App requests:" (ConnectScreenLambda 3). */
    @JvmName("requestLine")
    @androidx.compose.runtime.Composable
    fun sectionHeader(text: String, russian: Boolean) = androidx.compose.material3.Text(
        "•  $text", color = theme.textPrimary(), fontSize = 14.sp, modifier = androidx.compose.ui.Modifier.padding(vertical = 2.dp),
    )

    /** Offset.isSpecified of a packed offset: neither coordinate is the unspecified NaN. */
    @JvmStatic
    fun isSpecified(packed: Long): Boolean = packed and 0x7fffffff7fffffffL != 0x7fc000007fc00000L

    /** The context menu's wait in this scope for a right-click press: the first event that presses the secondary button. */
    @JvmStatic
    suspend fun b1.B_2.awaitReady(): PointerEvent {
        while (true) {
            val event = awaitPointerEvent()
            if (event.buttons.isSecondaryPressed && event.changes.all { it.changedToDown() }) return event
        }
    }
    /** [count] small dots in the packed [color], scattered the same way on every frame, behind a page. */
    @JvmStatic
    fun particleBackground(color: Long, count: Int, composer: Composer, changed: Int) = callComposable(composer) {
        val dot = Color(color.toULong())
        Canvas(Modifier.fillMaxSize()) {
            val random = java.util.Random(count.toLong())
            repeat(count) {
                val radius = (1 + random.nextInt(3)).dp.toPx()
                drawCircle(dot.copy(alpha = 0.2f + random.nextFloat() * 0.4f), radius, Offset(random.nextFloat() * size.width, random.nextFloat() * size.height))
            }
        }
    }

    /** The uppercase label over a settings section, in the accent colour when [accent] is set. */
    @JvmStatic
    fun sectionHeader(text: String, accent: Boolean, composer: Composer, changed: Int) = callComposable(composer) {
        Text(
            text.uppercase(), Modifier.padding(start = 20.dp, top = 16.dp, bottom = 6.dp),
            color = if (accent) theme.accentColor() else theme.textTertiary(), fontSize = 12.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 0.8.sp,
        )
    }

    /** A small rounded chip; bits 1 and 2 of [defaults] leave [modifier] and [enabled] at Modifier and true. */
    @JvmStatic
    fun chipButton(text: String, modifier: Modifier?, enabled: Boolean, onClick: () -> Any?, composer: Composer, changed: Int, defaults: Int) =
        callComposable(composer) {
            val on = defaults and 4 != 0 || enabled
            Box(
                (if (defaults and 2 != 0) Modifier else modifier!!).clip(RoundedCornerShape(50)).background(theme.cardBackground())
                    .clickable(enabled = on) { onClick() }.padding(horizontal = 12.dp, vertical = 6.dp),
            ) {
                Text(text, color = if (on) theme.textPrimary() else theme.textTertiary(), fontSize = 13.sp, fontWeight = FontWeight.Medium)
            }
        }

    /**
     * The top bar of a page: back arrow ([onBack]), the [title] slot (a composable lambda) and, when
     * [showSettings] is set, a settings button ([onSettings]); bit 1 of [defaults] sets showSettings.
     */
    @JvmStatic
    fun settingsBar(colors: app.onboarding.ThemeColors, showSettings: Boolean, onBack: () -> Any?, onSettings: () -> Any?, title: Any, composer: Composer, changed: Int, defaults: Int) =
        callComposable(composer) {
            val slot: @Composable () -> Unit = unchecked((title as? E0.c_2)?.lambda ?: w0.o_2.lambda(title))
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton({ onBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = colors.textPrimary) }
                Box(Modifier.weight(1f)) { slot() }
                if (defaults and 2 != 0 || showSettings) IconButton({ onSettings() }) { Icon(Icons.Filled.Settings, null, tint = colors.textPrimary) }
            }
        }

    /** A confirmation dialog in the onboarding palette: [onConfirm] or [onDismiss] closes it. */
    @JvmStatic
    fun confirmDialog(colors: app.onboarding.ThemeColors, title: String, message: String, confirmText: String, dismissText: String, onConfirm: () -> Any?, onDismiss: () -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) {
            AlertDialog(
                onDismissRequest = { onDismiss() },
                confirmButton = { TextButton({ onConfirm() }) { Text(confirmText, color = colors.accent) } },
                dismissButton = { TextButton({ onDismiss() }) { Text(dismissText, color = colors.textSecondary) } },
                title = { Text(title, color = colors.textPrimary) },
                text = { Text(message, color = colors.textSecondary) },
                containerColor = colors.backgroundColor,
            )
        }

    /** The filled button of the onboarding palette. */
    @JvmStatic
    fun ThemedButton(text: String, colors: app.onboarding.ThemeColors, modifier: Modifier, onClick: () -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) {
            Button({ onClick() }, modifier.fillMaxWidth().height(52.dp), shape = RoundedCornerShape(14.dp), colors = ButtonDefaults.buttonColors(containerColor = colors.accent)) {
                Text(text, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            }
        }

    /**
     * A dApp's connect sheet, as [app.wallet.ui4.tonConnectQrContent] draws a scanned one: the
     * dApp's icon and name, the [address] it will see, Connect ([onConnect], busy while [busy]) and
     * Cancel ([onCancel]).
     */
    @JvmStatic
    fun connectSheet(dapp: app.briveno.wallet.core.tonconnect.DAppManifest, address: String, isRussian: Boolean, busy: Boolean, onConnect: () -> Any?, onCancel: () -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) {
            androidx.compose.foundation.layout.Column(Modifier.fillMaxWidth().padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                if (dapp.iconUrl.isNotEmpty()) image.RemoteImage(dapp.iconUrl, dapp.name, Modifier.size(56.dp).clip(androidx.compose.foundation.shape.CircleShape))
                Text(dapp.name, color = theme.textPrimary(), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Text(address, color = theme.textSecondary(), fontSize = 13.sp)
                Button({ onConnect() }, Modifier.fillMaxWidth().padding(top = 12.dp), enabled = !busy) { Text(if (isRussian) "Подключить" else "Connect") }
                TextButton({ onCancel() }, Modifier.fillMaxWidth()) { Text(if (isRussian) "Отмена" else "Cancel") }
            }
        }

    /** A plain icon button over [icon] in the text colour. */
    @JvmStatic
    fun iconButton(icon: text.TextProvider, onClick: () -> Any?, composer: Composer, changed: Int) = callComposable(composer) {
        IconButton({ onClick() }) { Icon(icon.icon, contentDescription = null, tint = theme.textPrimary()) }
    }

    /** A settings row with [label] and a switch: a tap on the row runs [onClick], the switch hands its new state to [onCheckedChange]. */
    @JvmStatic
    fun toggleRow(changed: Int, label: String, composer: Composer, onClick: () -> Any?, onCheckedChange: (Any?) -> Any?, checked: Boolean) =
        callComposable(composer) {
            Row(
                Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(label, Modifier.weight(1f), color = theme.textPrimary(), fontSize = 15.sp)
                Z0.WalletUiUtils.ToggleSwitch(checked, { onCheckedChange(it) })
            }
        }

    @Suppress("UNCHECKED_CAST")
    private fun <T> unchecked(value: Any): T = value as T
}
