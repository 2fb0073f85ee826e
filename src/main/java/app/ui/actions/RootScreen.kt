package app.ui.actions

import X2.LockContent
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.briveno.wallet.core.services.UpdateService
import kotlinx.coroutines.CoroutineScope

/**
 * The screen of each lock state: the preload screen until the state at start is known, the
 * onboarding while there is no wallet, the lock screen while the PIN locks the app, and the tabs
 * when it is open.
 */
@Composable
fun RootScreen(appViewModel: AppViewModel, state: LockState) {
    when (state) {
        LockState.NoPin -> PreloadScreen()
        LockState.Uninitialized -> app.onboarding.OnboardingHost(appViewModel)
        LockState.Locked -> LockContent(appViewModel)
        LockState.Unlocked -> MainContent(appViewModel)
        else -> {}
    }
}

/** The update dialog: its card with the release and the download (see UpdateBannerContent). */
@Composable
fun UpdateDialog(
    isRussian: Boolean,
    info: UpdateService.UpdateInfo,
    scope: CoroutineScope,
    context: Context,
    viewModel: AppViewModel,
    isDownloading: MutableState<Boolean>,
    progress: MutableFloatState,
) {
    val content = remember(isRussian, info) {
        UpdateDialogContent(isRussian, info, scope, context, viewModel, isDownloading, progress)
    }
    content(currentComposer, 0)
}
