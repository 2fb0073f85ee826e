package app.wallet.ui3

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import app.briveno.wallet.core.models.WalletEntity
import browser.WalletActionHandler
import components.SettingsRow
import kotlinx.coroutines.CoroutineScope
import launchers.PermissionLauncher

/**
 * The active wallet's avatar in Settings: the row opens [AvatarSheetContent] over the saved avatar
 * ([LoadAvatarBitmap]), or over the photo picker when there is none yet ([EnsureBitmapCoroutine]).
 * A picked photo is decoded at most 2048 px long ([WalletActionHandler] kind 3) and shown unzoomed; Save
 * writes the square crop as the wallet's avatar ([ThumbnailSaver]) and closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("UNCHECKED_CAST")
fun AvatarSettingsRow(russian: Boolean, wallet: MutableState<WalletEntity?>) {
    val open = remember { mutableStateOf(false) }
    SettingsRow(Icons.Filled.AccountCircle, if (russian) "Аватар" else "Avatar", "") { open.value = true }
    if (!open.value) return
    val context = LocalContext.current
    val bitmap = remember { mutableStateOf<Any?>(null) }
    val zoom = remember { mutableFloatStateOf(1f) }
    val offset = remember { mutableStateOf<Any?>(O0.c_2(0L)) }
    // WalletActionHandler kind 3 decodes the picked photo and shows it unzoomed.
    val decode = WalletActionHandler(flag = bitmap, result = offset, view = context, target = zoom, variant = 3)
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> decode(uri) }
    val launcher = remember(picker) { c.h_2(picker) }
    LaunchedEffect(wallet.value?.id) {
        (LoadAvatarBitmap(context, wallet as MutableState<Any?>, bitmap, null) as suspend CoroutineScope.() -> Unit)(this)
        (EnsureBitmapCoroutine(PermissionLauncher(launcher), null, bitmap) as suspend CoroutineScope.() -> Unit)(this)
    }
    // Opened in full: the Save button sits under a 250 dp preview.
    ModalBottomSheet({ open.value = false }, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        AvatarSheetContent(
            russian, launcher, y4.a_2 { open.value = false }, C1.b_2(LocalDensity.current), bitmap, zoom, offset, context,
            wallet.value?.id ?: "", { _: Any? -> open.value = false },
        )(this, w0.o_2.wrap(currentComposer), 0)
    }
}
