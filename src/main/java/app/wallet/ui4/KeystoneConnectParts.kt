@file:JvmName("KeystoneConnectUi")

package app.wallet.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.camera.lifecycle.ProcessCameraProvider
import camera.CameraScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import androidx.compose.ui.text.font.FontWeight
import theme.ErrorLight
import theme.screenBackground
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.onboarding.ThemeColors
import app.ui.actions.AppViewModel
import w0.callComposable

/** [KeystoneConnectUi] as its restart lambda calls it; bit 3 of [defaults] leaves [askPin] at true. */
fun connectSheet(appViewModel: AppViewModel, onBack: () -> Any?, onConnected: () -> Any?, askPin: Boolean, composer: Composer, changed: Int, defaults: Int) =
    callComposable(composer) {
        KeystoneConnectUi(appViewModel, { onBack() }, { onConnected() }, defaults and 8 != 0 || askPin)
    }

/** The small centred hint under a Keystone step. */
fun hintText(changed: Int, colors: ThemeColors, text: String, composer: Composer) = callComposable(composer) {
    Text(text, color = colors.textSecondary, fontSize = 13.sp, textAlign = TextAlign.Center)
}

/** A numbered step of the Keystone instructions: [step] in an accent circle, then [title]. */
fun stepRow(colors: ThemeColors, step: Int, title: String, composer: Composer, changed: Int) = callComposable(composer) {
    androidx.compose.foundation.layout.Row(
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
    ) {
        androidx.compose.foundation.layout.Box(
            Modifier.size(26.dp).background(colors.accent, CircleShape), contentAlignment = androidx.compose.ui.Alignment.Center,
        ) { Text(step.toString(), color = Color.White, fontSize = 13.sp) }
        Text(title, color = colors.textPrimary, fontSize = 14.sp)
    }
}

/**
 * The camera scanner of the Keystone account QR under the name its restart wrapper (SwitchLambda)
 * calls: the preview binds the back camera (CameraProviderInit) and ML Kit's barcodes go to
 * WalletActionHandler variant 7, which joins a multi-part crypto-hdkey UR in order and hands the
 * UR to [onResult] once; leaving releases the camera and closes the scanner.
 */
@Suppress("UNCHECKED_CAST")
@androidx.compose.runtime.Composable
fun barcodeScanner(onResult: (String) -> Any?) {
    val provider = remember { mutableStateOf<ProcessCameraProvider?>(null) }
    val scanner = remember { BarcodeScanning.getClient() }
    val cameraScanner = remember { mutableStateOf<Any?>(CameraScanner(provider)) }
    DisposableEffect(scanner, effect = ScannerDisposableEffect(cameraScanner, scanner, 0))
    // Variant 7's state: a UR taken, the part count and the parts read so far.
    val taken = remember { mutableStateOf<Any?>(false) }
    val total = remember { mutableStateOf<Any?>(0) }
    val parts = remember { mutableMapOf<Any?, Any?>() }
    val owner = LocalLifecycleOwner.current
    AndroidView(CameraProviderInit(provider, owner, scanner, taken, parts, onResult as (Any?) -> Unit, total), Modifier.fillMaxSize())
}

/** The Keystone screens' main button: [text] on an accent gradient, as DialogLambda restarts it. */
fun gradientButton(changed: Int, modifier: Modifier, text: String, composer: Composer, onClick: () -> Any?) = callComposable(composer) {
    androidx.compose.foundation.layout.Box(
        modifier.clip(androidx.compose.foundation.shape.RoundedCornerShape(14.dp))
            .background(androidx.compose.ui.graphics.Brush.horizontalGradient(listOf(theme.accentColor(), theme.accentColor().copy(alpha = 0.7f))))
            .clickable { onClick() }.padding(vertical = 15.dp),
        contentAlignment = androidx.compose.ui.Alignment.Center,
    ) { Text(text, color = Color.White, fontSize = 15.sp) }
}

/** A Keystone screen's placeholder while its content loads: a muted block of the card's shape. */
fun skeleton(changed: Int, composer: Composer) = callComposable(composer) {
    androidx.compose.foundation.layout.Box(
        Modifier.fillMaxWidth().height(120.dp).clip(androidx.compose.foundation.shape.RoundedCornerShape(16.dp))
            .background(theme.textTertiary().copy(alpha = 0.15f)),
    )
}

/** A Keystone connect stage's page: the onboarding top bar, [title], [hint] and the stage's [content]. */
@androidx.compose.runtime.Composable
private fun KeystonePage(
    colors: ThemeColors, isRussian: Boolean, onLanguage: () -> Any?, onTheme: () -> Any?, title: String, hint: String,
    content: @androidx.compose.runtime.Composable () -> Unit,
) = androidx.compose.foundation.layout.Column(
    Modifier.fillMaxSize().screenBackground().statusBarsPadding().padding(horizontal = 24.dp),
    verticalArrangement = Arrangement.spacedBy(14.dp),
) {
    app.onboarding.OnboardingTopBar(colors, isRussian, { onLanguage() }, { onTheme() })
    Text(title, color = colors.textPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
    hintText(0, colors, hint, currentComposer)
    content()
}

/** A Keystone stage's plain text action (back, rescan). */
@androidx.compose.runtime.Composable
private fun TextAction(colors: ThemeColors, text: String, onClick: () -> Any?) =
    Text(text, Modifier.fillMaxWidth().clickable { onClick() }.padding(10.dp), color = colors.accent, textAlign = TextAlign.Center)

/**
 * The first stage of a Keystone connection: how to show the account QR on the device; [onStart]
 * opens the camera stage, [onBack] leaves. [error] is the last stage's failure, if any.
 */
@androidx.compose.runtime.Composable
fun instructions(
    colors: ThemeColors, isRussian: Boolean, error: String?, onLanguage: () -> Any?, onTheme: () -> Any?,
    onBack: () -> Any?, onStart: () -> Any?,
) = KeystonePage(
    colors, isRussian, onLanguage, onTheme, if (isRussian) "Подключить Keystone 3 Pro" else "Connect Keystone 3 Pro",
    if (isRussian) "Кошелёк только для просмотра и подписи: ключи остаются на устройстве" else "A watch-and-sign wallet: the keys stay on the device",
) {
    val composer = currentComposer
    stepRow(colors, 1, if (isRussian) "Разблокируйте Keystone" else "Unlock the Keystone", composer, 0)
    stepRow(colors, 2, if (isRussian) "Откройте «Подключить программный кошелёк»" else "Open \"Connect Software Wallet\"", composer, 0)
    stepRow(colors, 3, if (isRussian) "Отсканируйте QR-код аккаунта TON" else "Scan the TON account's QR code", composer, 0)
    error?.let { Text(it, color = ErrorLight) }
    gradientButton(0, Modifier.fillMaxWidth(), if (isRussian) "Сканировать QR-код" else "Scan QR code", composer, onStart)
    TextAction(colors, if (isRussian) "Назад" else "Back", onBack)
}

/**
 * The camera stage: the account QR, once read, goes to [onScanned]; without [cameraGranted] the
 * camera is asked for ([onRequestCamera]). [error] is a QR that could not be read; [onDismissError]
 * clears it, [onBack] returns to the instructions.
 */
@androidx.compose.runtime.Composable
fun scanStage(
    colors: ThemeColors, isRussian: Boolean, cameraGranted: Boolean, error: String?, onLanguage: () -> Any?, onTheme: () -> Any?,
    onBack: () -> Any?, onRequestCamera: () -> Any?, onScanned: (String) -> Any?, onDismissError: () -> Any?,
) = KeystonePage(
    colors, isRussian, onLanguage, onTheme, if (isRussian) "QR-код аккаунта" else "Account QR code",
    if (isRussian) "Наведите камеру на QR-код на экране Keystone" else "Point the camera at the QR code on the Keystone's screen",
) {
    if (cameraGranted) {
        androidx.compose.foundation.layout.Box(Modifier.fillMaxWidth().height(300.dp).clip(androidx.compose.foundation.shape.RoundedCornerShape(16.dp))) {
            barcodeScanner(onScanned)
        }
    } else {
        gradientButton(0, Modifier.fillMaxWidth(), if (isRussian) "Разрешить камеру" else "Allow camera", currentComposer, onRequestCamera)
    }
    error?.let {
        Text(it, color = ErrorLight)
        TextAction(colors, if (isRussian) "Повторить" else "Try again", onDismissError)
    }
    TextAction(colors, if (isRussian) "Назад" else "Back", onBack)
}

/**
 * The read account: [key]'s [address], its [name] (editable), and the connect button; while
 * [busy] the wallet is being stored. [onRescan] goes back to the camera.
 */
@androidx.compose.runtime.Composable
fun deviceFoundCard(
    colors: ThemeColors, isRussian: Boolean, key: Z0.HdKeyUr, address: String, name: String, onNameChange: (String) -> Any?,
    busy: Boolean, error: String?, onLanguage: () -> Any?, onTheme: () -> Any?, onConnect: () -> Any?, onRescan: () -> Any?,
) = KeystonePage(
    colors, isRussian, onLanguage, onTheme, if (isRussian) "Keystone найден" else "Keystone found", "${key.name ?: "Keystone"} · ${key.path} · ${key.sourceFingerprint}",
) {
    Text(address, color = colors.textPrimary, fontSize = 14.sp)
    androidx.compose.material3.OutlinedTextField(name, { onNameChange(it) }, Modifier.fillMaxWidth(), label = { Text(if (isRussian) "Название" else "Name") })
    error?.let { Text(it, color = ErrorLight) }
    if (busy) skeleton(0, currentComposer)
    else gradientButton(0, Modifier.fillMaxWidth(), if (isRussian) "Подключить" else "Connect", currentComposer, onConnect)
    TextAction(colors, if (isRussian) "Сканировать заново" else "Scan again", onRescan)
}

/** The Keystone stages under the names their restart lambda (AnimatedContentLambda) calls them by. */
object SendForms {
    /** The instructions stage ([instructions]); [onStart] is ContactFormAction kind 2. */
    @JvmStatic
    fun AddContactForm(
        colors: ThemeColors, isRussian: Boolean, error: String?, onLanguage: () -> Any?, onTheme: () -> Any?, onBack: () -> Any?,
        onStart: () -> Any?, composer: Composer, changed: Int,
    ) = callComposable(composer) { instructions(colors, isRussian, error, onLanguage, onTheme, onBack, onStart) }

    /** The camera stage ([scanStage]); [onScanned] is WalletInputHandler kind 2. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ManualEntryForm(
        colors: ThemeColors, isRussian: Boolean, cameraGranted: Boolean, error: String?, onLanguage: () -> Any?, onTheme: () -> Any?,
        onBack: () -> Any?, onRequestCamera: () -> Any?, onScanned: (Any?) -> Any?, onDismissError: () -> Any?, composer: Composer, changed: Int,
    ) = callComposable(composer) {
        scanStage(colors, isRussian, cameraGranted, error, onLanguage, onTheme, onBack, onRequestCamera, onScanned as (String) -> Any?, onDismissError)
    }

    /** The account found ([deviceFoundCard]); [onConnect] stores the wallet (ScopedLaunchFactory). */
    @JvmStatic
    fun TokenSendForm(
        colors: ThemeColors, isRussian: Boolean, key: Z0.HdKeyUr, address: String, name: String?, onNameChange: (Any?) -> Any?,
        busy: Boolean, error: String?, onLanguage: () -> Any?, onTheme: () -> Any?, onConnect: () -> Any?, onRescan: () -> Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = callComposable(composer) {
        deviceFoundCard(colors, isRussian, key, address, name.orEmpty(), onNameChange, busy, error, onLanguage, onTheme, onConnect, onRescan)
    }
}

/** The connect button of the account found: [ScopedLaunchFactory] in [scope]. */
fun TokenListAction(
    scope: kotlinx.coroutines.CoroutineScope, appViewModel: AppViewModel, onConnected: () -> Any?, busy: androidx.compose.runtime.MutableState<Any?>,
    error: androidx.compose.runtime.MutableState<Any?>, key: androidx.compose.runtime.MutableState<Any?>, address: androidx.compose.runtime.MutableState<Any?>,
    name: androidx.compose.runtime.MutableState<Any?>, pin: androidx.compose.runtime.MutableState<Any?>,
) = ScopedLaunchFactory(app.wallet.coroutines.launchScope(scope), appViewModel, onConnected, busy, error, key, address, name, pin)

/** The account found's "Scan again" (kind 0: the read account clears, the camera shows again). */
typealias TokenFormCallback = ScanResetAction
