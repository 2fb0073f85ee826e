/*
 * Holds the fixed list of onboarding languages, a bottom-sheet picker for them and the host that
 * runs the onboarding steps. OnboardingHost keeps the current step in remembered state and passes
 * it, with the view model and a coroutine scope, to OnboardingScreenContent, whose returned lambda
 * draws each step. AnimatedContent cross-fades whenever a step writes a new value into that state.
 * The picker keeps no state of its own: it reports choices through onSelect and dismissal through
 * onDone.
 */
package app.onboarding

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.ui.actions.AppViewModel
import theme.LocalDarkTheme
import app.wallet.query.LanguageOption

/**
 * List order is the display order in LanguagePicker. Each entry's code is compared with the
 * current option to check a radio button, so an option missing from this list shows no selection.
 */
@JvmField
val languages = listOf(
    LanguageItem(
        code = LanguageOption.EN,
        flag = "🇬🇧",
        englishName = "English",
        nativeName = "English",
    ),
    LanguageItem(
        code = LanguageOption.RU,
        flag = "🇷🇺",
        englishName = "Russian",
        nativeName = "Русский",
    ),
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguagePicker(
    current: LanguageOption,
    onSelect: (LanguageOption) -> Unit,
    onDone: () -> Unit,
) {
    // The sheet background comes from LocalDarkTheme, so it follows whichever theme the
    // surrounding tree provides.
    val cardBg = if (LocalDarkTheme.current) {
        Color(0xFF0E1220)
    } else {
        Color(0xFFF5F6F8)
    }
    ModalBottomSheet(
        onDismissRequest = onDone,
        containerColor = cardBg,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // The row and its radio button both call onSelect with the same code, so a tap anywhere on
        // the row selects it. Dragging the sheet away or tapping outside it goes to onDone
        // instead.
        languages.forEach { language ->
            ListItem(
                headlineContent = { Text("${language.flag}  ${language.nativeName}") },
                supportingContent = { Text(language.englishName) },
                trailingContent = {
                    RadioButton(
                        selected = language.code == current,
                        onClick = { onSelect(language.code) },
                    )
                },
                modifier = Modifier.clickable { onSelect(language.code) },
            )
        }
    }
}

@Composable
fun OnboardingHost(appViewModel: AppViewModel) {
    val isRussian = appViewModel.isRussian()
    val scope = rememberCoroutineScope()
    val context: Context = LocalContext.current

    // The step lasts across recompositions of this host, but not after the host leaves
    // composition.
    val stepState = remember { mutableStateOf(OnboardingStep.WELCOME) }
    AnimatedContent(
        targetState = stepState.value,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "onboarding_route",
        content = OnboardingScreenContent(appViewModel, scope, stepState, isRussian),
    )
}
