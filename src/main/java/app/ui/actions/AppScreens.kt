/*
 * Draws the app's startup visuals and root container in Compose. PreloadScreen fades a bordered
 * logo in over 400 ms while a looping scale makes it breathe, with PreloadDots below it: three
 * dots that pulse in alpha and size on one shared infinite transition. AppContent reads
 * AppViewModel state on each recomposition. It crossfades RootScreen between lock states and opens
 * the update dialog only when update info exists and the app is unlocked. It lays a splash over
 * the content while the splash flag is set and the lock state is not Locked.
 */
@file:JvmName("AppScreens")
@file:JvmMultifileClass

package app.ui.actions

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.branding.LogoVariant
import app.ui.components.AppLogo
import theme.screenBackground
import theme.Palette as AppColors
import theme.LocalDarkTheme

@Composable
fun PreloadScreen() {
    val dark = LocalDarkTheme.current
    // The border colour follows the theme and is drawn at half opacity.
    val borderColor = Color(if (dark) 0xFF96CDF0 else 0xFF2C6FB0).copy(alpha = 0.5f)
    // entered starts false and is set true only after the first composition, so the entrance
    // animation has a 0 to 1 change to run instead of starting at its target.
    val entered = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { entered.value = true }
    val entrance =
        animateFloatAsState(
            targetValue = if (entered.value) 1f else 0f,
            animationSpec = tween(400),
            label = "entrance",
        )
    // Scale swings between 0.985 and 1.025, taking 1100 ms each way before reversing, so the logo
    // grows about 4% and shrinks back every 2.2 s.
    val breath =
        rememberInfiniteTransition(label = "preloadBreath").animateFloat(
            initialValue = 0.985f,
            targetValue = 1.025f,
            animationSpec = infiniteRepeatable(tween(1100, easing = W.B_2.a), RepeatMode.Reverse),
            label = "breath",
        )
    Box(
        modifier = Modifier.fillMaxSize().screenBackground(),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier =
                    Modifier
                        .graphicsLayer {
                            // Alpha and scale are set in the graphics layer, so the border and
                            // padding that follow fade and breathe with the logo while the box's
                            // layout size stays fixed and the dots below never move.
                            alpha = entrance.value
                            scaleX = breath.value
                            scaleY = breath.value
                        }
                        .border(1.4.dp, borderColor, RoundedCornerShape(18))
                        .padding(horizontal = 26.dp, vertical = 16.dp),
            ) {
                AppLogo(dark, 34, LogoVariant.Gradient)
            }
            Spacer(Modifier.height(30.dp))
            PreloadDots(
                if (LocalDarkTheme.current) AppColors.AccentDark else AppColors.AccentLight,
            )
        }
    }
}

@Composable
@JvmName("PreloadDots")
fun PreloadDots(
    color: Color,
) {
    // One infinite transition drives all six dot animations, so the three dots run on a single
    // shared clock.
    val transition = rememberInfiniteTransition(label = "preload")
    val dotSize = 9.dp
    Row(
        horizontalArrangement = Arrangement.spacedBy(dotSize),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (index in 0 until 3) {
            // each dot starts its pulse a little later than the previous one
            val delay = index * 170
            // Delays come out as 0, 170 and 340 ms for dots 0, 1 and 2; alpha runs from 0.28 to 1
            // over 560 ms and back, so a dot never fully disappears.
            val alpha =
                transition.animateFloat(
                    initialValue = 0.28f,
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(tween(560, delay, W.B_2.a), RepeatMode.Reverse),
                    label = "dotA$index",
                )
            // Scale uses the same timing as alpha, so a dot reaches full size, 1, when it is fully
            // opaque and shrinks to 0.72 when faintest.
            val scale =
                transition.animateFloat(
                    initialValue = 0.72f,
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(tween(560, delay, W.B_2.a), RepeatMode.Reverse),
                    label = "dotS$index",
                )
            // Scaling in the graphics layer, ahead of the clip and background, resizes the drawn
            // circle while each dot keeps its 9 dp slot, so the row does not shift as the dots
            // pulse.
            Box(
                modifier =
                    Modifier
                        .size(dotSize)
                        .graphicsLayer {
                            scaleX = scale.value
                            scaleY = scale.value
                        }
                        .clip(CircleShape)
                        .background(color.copy(alpha = alpha.value)),
            )
        }
    }
}

@Composable
fun AppContent(
    appViewModel: AppViewModel,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val isRussian = appViewModel.isRussian
    // Yields true until the repository's flow first emits.
    val notificationsEnabled = appViewModel.repository.notificationsEnabled.collectAsState(true)
    DisposableEffect(notificationsEnabled.value) {
        onDispose { }
    }
    // Reading the state's value here subscribes AppContent to it, so setting it to null removes
    // the dialog on the next recomposition.
    val updateInfo = appViewModel.updateInfoState.value
    // Download flag and progress live here and are passed to UpdateDialog as mutable state, which
    // lets the dismissal rules below see whether a download is running.
    val isDownloading = remember { mutableStateOf(false) }
    val downloadProgress = remember { mutableFloatStateOf(0f) }
    val launcher = rememberLauncherForActivityResult(androidx.fragment.app.Q_2(false)) { }
    // The Unit key never changes, so the update check runs once each time AppContent enters
    // composition.
    LaunchedEffect(Unit) { appViewModel.checkForUpdates() }
    // A change of lockState cancels the previous run and starts a new one, so onLockStateChanged
    // sees every new lock state.
    LaunchedEffect(appViewModel.lockState) { appViewModel.onLockStateChanged(context, launcher) }
    Box(modifier = Modifier.fillMaxSize().screenBackground()) {
        // RootScreen receives the state handed to this lambda, not the view model's current one,
        // so the outgoing screen keeps its old state while it fades out.
        AnimatedContent(
            targetState = appViewModel.lockState,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "root_state",
        ) { state ->
            RootScreen(appViewModel, state)
        }
        // If the app locks again, the dialog leaves composition but updateInfoState keeps its
        // value, so the dialog returns on the next unlock.
        if (updateInfo != null && appViewModel.lockState is LockState.Unlocked) {
            Dialog(
                onDismissRequest = {
                    if (!isDownloading.value) {
                        // Clearing updateInfoState is what closes the dialog; while a download
                        // runs, this request is ignored and back press and outside taps are
                        // disabled as well.
                        appViewModel.updateInfoState.value = null
                    }
                },
                properties =
                    DialogProperties(
                        dismissOnBackPress = !isDownloading.value,
                        dismissOnClickOutside = !isDownloading.value,
                    ),
            ) {
                UpdateDialog(isRussian, updateInfo, scope, context, appViewModel, isDownloading, downloadProgress)
            }
        }
        // Declared last in the Box, the splash draws above the root content, and it is hidden
        // whenever lockState is Locked, even while splashVisible is true.
        if (appViewModel.splashVisible.value && appViewModel.lockState !is LockState.Locked) {
            Box(
                modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "Nimbra",
                    color = if (LocalDarkTheme.current) AppColors.TextPrimaryDark else AppColors.TextPrimaryLight,
                    fontSize = 28.sp,
                    fontWeight = v1.z_2.h,
                )
            }
        }
    }
}

/** [PreloadScreen] as ActionLambda restarts it: the flags before the composer. */
fun PreloadScreen(changed: Int, composer: androidx.compose.runtime.Composer) = w0.callComposable(composer) { PreloadScreen() }
