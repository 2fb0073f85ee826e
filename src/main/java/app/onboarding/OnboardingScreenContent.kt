/*
 * Builds the per-step content lambda that OnboardingHost passes to AnimatedContent, switching on
 * the current onboarding step. The welcome step draws a landing page whose palette is animated
 * between light and dark, a language picker sheet and three buttons. Each button, and each nested
 * flow's back callback, moves the flow by writing a new value into the shared stepState. Theme and
 * language changes are launched on the given scope through the view model. The welcome texts
 * choose their language from the isRussian flag worked out by the host.
 */
package app.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.actions.AppViewModel
import app.ui.components.AppLogo
import components.PrimaryButton
import theme.isDarkTheme
import app.wallet.importing.ImportWalletScreen
import app.wallet.query.LanguageOption
import app.wallet.query.ThemeMode
import app.wallet.ui4.KeystoneConnectUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun OnboardingScreenContent(
    appViewModel: AppViewModel,
    scope: CoroutineScope,
    stepState: MutableState<OnboardingStep>,
    isRussian: Boolean,
): @Composable AnimatedContentScope.(OnboardingStep) -> Unit = { current ->
    when (current) {
        OnboardingStep.WELCOME -> {
            // This is remembered inside the WELCOME branch, so the flag is dropped when another
            // step replaces this one. The sheet starts closed on return.
            val showLanguagePicker = remember { mutableStateOf(false) }
            // LIGHT is only the value used until the preferences flow emits. A stored dark
            // preference therefore first renders light, and themeProgress then animates from 0 up
            // to 1.
            val themeMode by appViewModel.preferences.themeMode.collectAsState(ThemeMode.LIGHT)
            val isDark = isDarkTheme(themeMode)
            // 0 = light, 1 = dark; the palette is blended by this progress
            val themeProgress by animateFloatAsState(
                targetValue = if (isDark) 1f else 0f,
                animationSpec = tween(durationMillis = 450, easing = FastOutSlowInEasing),
                label = "themeTransition",
            )
            val colors = ThemeColors(themeProgress)
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .onboardingBackground(themeProgress)
            ) {
                OnboardingBackdrop(colors.background, 0)
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .statusBarsPadding()
                        .padding(horizontal = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val onLanguageClick = remember { { showLanguagePicker.value = true } }
                    // The key isDark rebuilds the lambda after each theme change. Without it, the
                    // lambda would keep the first captured value and keep writing the same mode.
                    // For example, in dark mode a tap launches setThemeMode(LIGHT). Once the
                    // preference flow yields a light mode, isDark becomes false and themeProgress
                    // eases from 1 to 0 over 450 ms.
                    val onThemeToggle: () -> Unit = remember(scope, appViewModel, isDark) {
                        {
                            scope.launch {
                                appViewModel.setThemeMode(if (isDark) ThemeMode.LIGHT else ThemeMode.DARK)
                            }
                        }
                    }
                    OnboardingTopBar(colors, isRussian, onLanguageClick, onThemeToggle)
                    Spacer(modifier = Modifier.height(64.dp))
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The border colour is blended between two fixed colours by the same
                        // progress and drawn at half opacity. At progress 0.5 it is the midpoint
                        // of the two colours.
                        Box(
                            modifier = Modifier
                                .border(
                                    1.4.dp,
                                    lerp(Color(0xFF2C6FB0), Color(0xFF96CDF0), themeProgress).copy(alpha = 0.5f),
                                    RoundedCornerShape(18.dp),
                                )
                                .padding(horizontal = 26.dp, vertical = 16.dp)
                        ) {
                            AppLogo(colors.accent, 34.dp)
                        }
                    }
                    // This spacer and the one after the subtitle split the leftover height
                    // equally. That keeps the welcome text centred between the logo box and the
                    // button group.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = if (isRussian) "Добро пожаловать" else "Welcome",
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.textPrimary,
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = if (isRussian) "Дальше — только вы и ваши ключи." else "From here on — just you and your keys.",
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.textSecondary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Column(
                        modifier = Modifier
                            .navigationBarsPadding()
                            .padding(bottom = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(11.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = if (isRussian) "Выберите, с чего начать" else "Choose how to begin",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 3.dp),
                            color = colors.textMuted,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                        )
                        val createText = if (isRussian) "Создать кошелёк" else "Create wallet"
                        // These callbacks only write stepState, and the host's AnimatedContent
                        // reacts by fading in the matching branch below. They need no remember
                        // keys, because stepState is the same object for as long as the host keeps
                        // it.
                        val onCreate = remember { { stepState.value = OnboardingStep.CREATE_WALLET } }
                        PrimaryButton(createText, onClick = onCreate)
                        val importText = if (isRussian) "Импортировать кошелёк" else "Import wallet"
                        val onImport = remember { { stepState.value = OnboardingStep.IMPORT_WALLET } }
                        SecondaryButton(importText, colors, null, onImport)
                        val keystoneText =
                            if (isRussian) "Подключить Keystone 3 Pro" else "Connect Keystone 3 Pro"
                        val onKeystone = remember { { stepState.value = OnboardingStep.CONNECT_KEYSTONE } }
                        SecondaryButton(keystoneText, colors, null, onKeystone)
                    }
                }
                if (showLanguagePicker.value) {
                    LanguagePicker(
                        current = appViewModel.languageState.value,
                        onSelect = remember(scope, appViewModel) {
                            { language: LanguageOption ->
                                scope.launch { appViewModel.setLanguage(language) }
                                // The sheet closes at once, without waiting for the launched
                                // setLanguage to finish. The texts on this page change only when
                                // the host passes a new isRussian.
                                showLanguagePicker.value = false
                            }
                        },
                        onDone = remember { { showLanguagePicker.value = false } },
                    )
                }
            }
        }

        OnboardingStep.CREATE_WALLET -> {
            // Back from any nested flow returns to WELCOME, the only step that links to the
            // others.
            val onBack = remember { { stepState.value = OnboardingStep.WELCOME } }
            CreateWalletFlow(appViewModel, onBack)
        }

        OnboardingStep.IMPORT_WALLET -> {
            val onBack = remember { { stepState.value = OnboardingStep.WELCOME } }
            ImportWalletScreen(appViewModel, onBack)
        }

        OnboardingStep.CONNECT_KEYSTONE -> {
            val onBack = remember { { stepState.value = OnboardingStep.WELCOME } }
            // This is keyed on appViewModel so the callback uses the current view model. The
            // branch itself never changes stepState after a connection; what follows is left to
            // onKeystoneConnected.
            val onConnected: () -> Unit = remember(appViewModel) { { appViewModel.onKeystoneConnected() } }
            KeystoneConnectUi(appViewModel, onBack, onConnected, true)
        }
    }
}
