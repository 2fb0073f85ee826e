/*
 * Draws the pages of the onboarding setup wizard in Compose. A shared SetupPage frame holds the
 * chain choice, a generated 24-word phrase, the backup confirmation, wallet details with PIN and
 * biometric steps, and the ready page. The file also holds the parts these pages reuse: keypad,
 * step dots, import fields and choice cards. Colours come from a ThemeColors passed in, and every
 * label switches between Russian and English on an isRussian flag. WalletDetailsContent keeps its
 * own sub-step state and moves between the details, PIN and biometric pages; the PIN page hands
 * the confirmed PIN back, and the wallet is stored off the main thread before biometrics are
 * offered.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.biometric.BiometricManager
import app.briveno.wallet.core.models.Blockchain
import app.ui.actions.AppViewModel
import app.wallet.hd.Bip39
import components.PrimaryButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.BackgroundDark
import theme.BackgroundLight
import theme.ErrorLight
import theme.chainColor
import X2.PinButtonContent
import Z4.WalletUtils
import app.wallet.query.SaveBiometricEnabled
import com.google.crypto.tink.shaded.protobuf.o0
import D.BrowserUi

/** The accent blend behind the chain marks of the wallet-type step. */
@JvmField
val chainGradient: Brush = Brush.linearGradient(listOf(Color(0xFF2C6FB0), Color(0xFF96CDF0)))

/** The onboarding page colour for a light-to-dark [progress]. */
fun Modifier.onboardingBackground(progress: Float): Modifier =
    background(lerp(BackgroundLight, BackgroundDark, progress))

/**
 * Fills the whole parent with color. Variant 0 draws it opaque; any other variant draws it at 0.9
 * alpha, so a little of what lies beneath shows through.
 */
@Composable
fun OnboardingBackdrop(color: Color, variant: Int) {
    Box(Modifier.fillMaxSize().background(color.copy(alpha = if (variant == 0) 1f else 0.9f)))
}

/** The language chip on the left and the theme toggle on the right. */
@Composable
fun OnboardingTopBar(colors: ThemeColors, isRussian: Boolean, onLanguageClick: () -> Unit, onThemeToggle: () -> Unit) {
    // SpaceBetween pushes the two chips to opposite edges, so the language chip stays left and the
    // theme chip right at any width.
    Row(
        Modifier.fillMaxWidth().padding(top = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            if (isRussian) "RU" else "EN",
            Modifier.clip16().clickable(onClick = onLanguageClick).padding(horizontal = 12.dp, vertical = 6.dp),
            color = colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
        )
        // The glyph follows colors.isDark, which is true from brightness 0.5 upward. A palette
        // built with 1f shows the moon and one built with 0f shows the sun.
        Text(
            if (colors.isDark) "☾" else "☀",
            Modifier.clip16().clickable(onClick = onThemeToggle).padding(horizontal = 12.dp, vertical = 6.dp),
            color = colors.accent,
            fontSize = 18.sp,
        )
    }
}

/**
 * Draws a 1 dp translucent border with 16 dp corners. It adds no clip, so the clickable applied
 * after it keeps the rectangular bounds of the chip.
 */
private fun Modifier.clip16(): Modifier = border(1.dp, Color(0x338095AB), RoundedCornerShape(16.dp))

/** The outlined button of the onboarding pages. */
@Composable
fun SecondaryButton(text: String, colors: ThemeColors, icon: ImageVector?, onClick: () -> Unit) {
    // The border and the click area both cover the full-width box. The 15 dp vertical padding only
    // sets the height around the centred label.
    Box(
        Modifier.fillMaxWidth()
            .border(1.dp, colors.outlineColor, RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 15.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = colors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** A page of the setup wizard: title, optional subtitle, then the content, scrolling. */
@Composable
private fun SetupPage(colors: ThemeColors, title: String, subtitle: String?, content: @Composable ColumnScope.() -> Unit) {
    // The background comes before statusBarsPadding, so the colour runs under the status bar while
    // the content starts below it. The scroll comes before the 24 dp padding, so the padding
    // scrolls with the content.
    Column(
        Modifier.fillMaxSize().background(colors.background).statusBarsPadding()
            .verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(title, color = colors.textPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        // A null subtitle leaves the line out entirely instead of drawing an empty Text, so no 12
        // dp gap is spent on it.
        if (subtitle != null) Text(subtitle, color = colors.textSecondary, fontSize = 15.sp)
        // The content runs in this Column's scope, so its children share the 12 dp spacing and may
        // use weight, as the switch row below does.
        content()
    }
}

/** Chain choice and the switch that leaves the seed phrase out of this run. */
@Composable
fun walletTypeContent(
    colors: ThemeColors,
    isRussian: Boolean,
    chain: Blockchain,
    isImportMode: Boolean,
    onChainSelected: (Blockchain) -> Unit,
    onImportModeChange: (Boolean) -> Unit,
    onNext: () -> Unit,
) {
    SetupPage(colors, if (isRussian) "Тип кошелька" else "Wallet type", if (isRussian) "Основная сеть" else "Main network") {
        // Draws one row per Blockchain entry in declaration order. The entry equal to chain is
        // drawn as selected, and a tap reports its entry; the caller holds the choice and passes
        // it back as chain.
        Blockchain.entries.forEach { item -> ChainSelectItem(colors, item, item == chain, Modifier, { onChainSelected(item) }) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                if (isRussian) "Сохранить фразу позже" else "Back up the phrase later",
                Modifier.weight(1f),
                color = colors.textPrimary,
            )
            // The switch shows isImportMode as given. It only moves once the caller feeds the new
            // value from onImportModeChange back in.
            Switch(isImportMode, onImportModeChange)
        }
        PrimaryButton(if (isRussian) "Далее" else "Next", onNext)
    }
}

@Composable
fun ChainSelectItem(colors: ThemeColors, chain: Blockchain, selected: Boolean, modifier: Modifier, onClick: () -> Any?) {
    // A selected row gets a 2 dp accent border and the others a 1 dp outline border. The caller's
    // modifier comes first, so size or spacing set outside wraps the border too.
    Row(
        modifier.fillMaxWidth()
            .border(if (selected) 2.dp else 1.dp, if (selected) colors.accent else colors.outlineColor, RoundedCornerShape(12.dp))
            .clickable { onClick() }.padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(14.dp).background(chainColor(chain), CircleShape))
        Text(chain.displayName, Modifier.padding(start = 12.dp), color = colors.textPrimary)
    }
}

/** A new 24-word phrase, shown numbered; [onPhraseReady] gets it once the user has written it down. */
@Composable
fun SeedInputHandler(colors: ThemeColors, isRussian: Boolean, onPhraseReady: (String) -> Unit) {
    // remember keeps the phrase across recompositions, so the words do not change while the page
    // redraws. Leaving the composition and coming back generates a new phrase.
    val phrase = remember { Bip39.generateMnemonic(24) }
    SetupPage(
        colors,
        if (isRussian) "Секретная фраза" else "Secret phrase",
        if (isRussian) "Запишите 24 слова по порядку." else "Write down the 24 words in order.",
    ) {
        seedWordGrid(colors, phrase.split(" "), isRussian)
        // The button hands on the whole remembered phrase string, the same one the grid above
        // shows split into words.
        PrimaryButton(if (isRussian) "Я записал" else "I wrote it down", { onPhraseReady(phrase) })
    }
}

@Composable
fun seedWordGrid(colors: ThemeColors, words: List<String>, isRussian: Boolean) {
    // Words are laid out two per row and numbered row by row as row * 2 + column + 1. With 24
    // words, row 0 holds 1 and 2 and row 11 holds 23 and 24. With an odd count, the last word gets
    // a row to itself, and its weight makes it span the row.
    words.chunked(2).forEachIndexed { row, pair ->
        Row(Modifier.fillMaxWidth()) {
            pair.forEachIndexed { column, word ->
                Text("${row * 2 + column + 1}. $word", Modifier.weight(1f).padding(vertical = 4.dp), color = colors.textPrimary)
            }
        }
    }
}

/** The backup check: continuing needs the user's word that the phrase is kept safe. */
@Composable
fun SeedBackupContent(colors: ThemeColors, isRussian: Boolean, appViewModel: AppViewModel, onContinue: () -> Unit) {
    // The box starts unchecked each time the page enters the composition, so Continue stays
    // disabled until the user ticks it.
    val confirmed = remember { mutableStateOf(false) }
    SetupPage(
        colors,
        if (isRussian) "Резервная копия" else "Backup",
        if (isRussian) "Без фразы доступ к кошельку не восстановить." else "Without the phrase the wallet cannot be recovered.",
    ) {
        // The row and the checkbox toggle the same state, so a tap on the label works as well as a
        // tap on the box.
        Row(Modifier.clickable { confirmed.value = !confirmed.value }, verticalAlignment = Alignment.CenterVertically) {
            Checkbox(confirmed.value, { confirmed.value = it })
            Text(if (isRussian) "Я сохранил фразу" else "I have saved the phrase", color = colors.textPrimary)
        }
        // The confirmed flag goes to the button as its enabled argument, the same pattern
        // seedPhraseSection uses for its word count.
        PrimaryButton(if (isRussian) "Продолжить" else "Continue", onContinue, confirmed.value)
    }
}

/**
 * Account index and name, then the PIN entered twice when this is the first wallet; the wallet is
 * stored with that PIN ([phrase], or a new one when the phrase was left for later), the biometric
 * offer follows when the device has strong biometrics, then [onContinue].
 */
@Composable
fun WalletDetailsContent(
    colors: ThemeColors,
    isRussian: Boolean,
    appViewModel: AppViewModel,
    hasWallet: Boolean,
    index: Int,
    onIndexChange: (Int) -> Unit,
    name: String,
    onNameChange: (String) -> Unit,
    phrase: String,
    onContinue: () -> Unit,
) {
    // The context is captured here because the biometric check runs inside a coroutine after
    // storing, outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // This is the page's own sub-step, separate from the wizard's pendingStep. It starts on
    // DETAILS on each entry into the composition and only moves to PIN or BIOMETRIC within this
    // composable.
    val step = remember { mutableStateOf(ScreenState.DETAILS) }
    // Holds the message of the last failed store so the details form can show it under the account
    // row.
    val error = remember { mutableStateOf<String?>(null) }
    // The launch runs on the composition's scope, so leaving the page cancels it. The wallet work
    // moves to Dispatchers.IO, and everything after withContext runs back on the scope's
    // dispatcher, where the state changes and onContinue happen.
    val store: (String) -> Unit = { pin ->
        scope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val service = appViewModel.walletService
                    // A blank or whitespace-only phrase takes the createWallet path. Any other
                    // phrase is restored with an empty passphrase, the name and the PIN.
                    val wallet = if (phrase.isBlank()) service.createWallet(name, "", pin)
                    else service.restoreFromMnemonic(phrase, "", name, pin)
                    // rename writes the whole row, with the account index set here.
                    if (index != wallet.accountIndex) service.rename(wallet.apply { accountIndex = index }, wallet.name)
                }
                // Only strong biometrics count. A device with only weak biometrics, or none
                // enrolled, gets a non-success code and goes straight to onContinue.
                val biometric = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                // Biometrics are offered only when no wallet was unlocked before this flow began,
                // which is when the PIN step ran. Adding a wallet while unlocked goes straight on.
                if (!hasWallet && biometric == BiometricManager.BIOMETRIC_SUCCESS) step.value = ScreenState.BIOMETRIC else onContinue()
            } catch (e: Exception) {
                // A failure in storing or in the biometric check brings the form back with the
                // exception's message. A null message shows nothing, because the let below skips
                // it.
                error.value = e.message
                // Setting DETAILS here also leaves the PIN pad when the failure came from a PIN
                // entry, so the user sees the error and can press Continue again.
                step.value = ScreenState.DETAILS
            }
        }
    }
    // Each store result changes step or error, so this when redraws as the PIN pad, the biometric
    // offer or the form.
    when (step.value) {
        ScreenState.PIN -> pinEntryField(isRussian, store)
        ScreenState.BIOMETRIC -> biometricPrompt(colors, isRussian, appViewModel, onContinue)
        else -> SetupPage(colors, if (isRussian) "Детали" else "Details", null) {
            OutlinedTextField(name, onNameChange, Modifier.fillMaxWidth(), label = { Text(if (isRussian) "Название" else "Name") })
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(if (isRussian) "Счёт" else "Account", Modifier.weight(1f), color = colors.textPrimary)
                // The index never drops below 0, since minus does nothing at 0. Plus has no upper
                // limit here.
                Text("−", Modifier.clickable { if (index > 0) onIndexChange(index - 1) }.padding(12.dp), color = colors.accent)
                Text("$index", color = colors.textPrimary)
                Text("+", Modifier.clickable { onIndexChange(index + 1) }.padding(12.dp), color = colors.accent)
            }
            error.value?.let { Text(it, color = ErrorLight) }
            // With a wallet already unlocked no PIN is asked for, and store runs with an empty
            // string. On a first wallet the button opens the PIN step, whose confirmed PIN reaches
            // store through pinEntryField.
            PrimaryButton(if (isRussian) "Продолжить" else "Continue", { if (hasWallet) store("") else step.value = ScreenState.PIN })
        }
    }
}

/** The last step: the wallet is ready; [onFinish] leaves the wizard. */
@Composable
fun walletReadyContent(colors: ThemeColors, isRussian: Boolean, onFinish: () -> Any?) {
    SetupPage(colors, if (isRussian) "Кошелёк готов" else "Wallet ready", null) {
        PrimaryButton(if (isRussian) "Открыть кошелёк" else "Open wallet", { onFinish() })
    }
}

/** The offer to unlock with biometrics: a confirmed prompt turns the setting on; either way [onDone]. */
@Composable
fun biometricPrompt(colors: ThemeColors, isRussian: Boolean, appViewModel: AppViewModel, onDone: () -> Any?) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    SetupPage(colors, if (isRussian) "Биометрия" else "Biometrics", null) {
        Row(
            Modifier.fillMaxWidth().clickable {
                // Without an Activity the prompt cannot be shown, so the offer is skipped and
                // onDone runs at once.
                val activity = WalletUtils.findActivity(context)
                if (activity == null) onDone() else o0.v(
                    activity,
                    "Saltix",
                    if (isRussian) "Разблокировка биометрией" else "Unlock with biometrics",
                    if (isRussian) "Отмена" else "Cancel",
                ) { enabled ->
                    scope.launch {
                        // The saving call comes before onDone in the same launched coroutine.
                        // onDone runs whether enabled was true or false.
                        if (enabled) BrowserUi.runInScope(appViewModel.repository.dataStore, SaveBiometricEnabled(true, null))
                        onDone()
                    }
                }
            }.padding(12.dp),
            horizontalArrangement = Arrangement.Center,
        ) { with(PinButtonContent(0, context, isRussian)) { Content() } }
        // The second row skips the prompt and goes on, with the biometric setting left as it was.
        Row(Modifier.fillMaxWidth().clickable { onDone() }.padding(12.dp), horizontalArrangement = Arrangement.Center) {
            with(PinButtonContent(1, colors, isRussian)) { Content() }
        }
    }
}

/** The PIN entered twice ([PinEntryLambda]); [onPinConfirmed] gets it when both entries match. */
@Composable
@Suppress("UNCHECKED_CAST")
fun pinEntryField(isRussian: Boolean, onPinConfirmed: (String) -> Unit) {
    val scope = rememberCoroutineScope()
    // All four states are typed Any? so the same objects can be handed to PinEntryLambda untyped.
    // Reads here cast them back, as the String cast on pin does.
    val pin = remember { mutableStateOf<Any?>("") }
    val repeat = remember { mutableStateOf<Any?>(false) }
    val first = remember { mutableStateOf<Any?>("") }
    val mismatch = remember { mutableStateOf<Any?>(false) }
    // Keyed on onPinConfirmed, so a new callback builds a new digit handler. The same callback
    // keeps one handler, bound to these four states, across recompositions.
    val onDigit = remember(onPinConfirmed) { PinEntryLambda(onPinConfirmed as (Any?) -> Unit, scope, pin, repeat, first, mismatch) }
    // repeat is held as Any?, so it is compared with true; any other value shows the first-entry
    // title.
    val title = if (repeat.value == true) {
        if (isRussian) "Повторите PIN" else "Repeat the PIN"
    } else {
        if (isRussian) "Придумайте PIN" else "Create a PIN"
    }
    Column(
        Modifier.fillMaxSize().statusBarsPadding().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(title, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        // The dot count follows the typed length. The pin state must hold a String, or the cast
        // throws.
        PinDots((pin.value as String).length)
        if (mismatch.value == true) Text(if (isRussian) "PIN не совпадает" else "PINs do not match", color = ErrorLight)
        // Backspace is handled here rather than in the digit handler. It drops the last character,
        // and on an empty PIN dropLast leaves the empty string, so nothing goes below zero.
        pinKeypad(MaterialTheme.typography, onDigit, { pin.value = (pin.value as String).dropLast(1) })
    }
}

/** Six dots, the first [count] filled. */
@Composable
fun PinDots(count: Int) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Always six dots. A count above 6 fills all six, and a count of 0 or less fills none.
        repeat(6) { i ->
            Box(Modifier.size(14.dp).background(if (i < count) Color(0xFF2C6FB0) else Color(0x338095AB), CircleShape))
        }
    }
}

/** Digits 1 to 9, 0 and backspace. */
@Composable
fun pinKeypad(typography: Typography, onKey: (Char) -> Unit, onBackspace: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each string is one keypad row. The space in the last row is an empty, unclickable cell
        // that keeps 0 under 8 and backspace under 9.
        listOf("123", "456", "789", " 0⌫").forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Keys are compared as Char. The backspace glyph calls onBackspace, and any other
                // non-space character reaches onKey as the digit itself.
                row.forEach { key ->
                    Box(
                        Modifier.size(72.dp).then(
                            when (key) {
                                ' ' -> Modifier
                                '⌫' -> Modifier.clickable(onClick = onBackspace)
                                else -> Modifier.clickable { onKey(key) }
                            }
                        ),
                        contentAlignment = Alignment.Center,
                    ) { if (key != ' ') Text("$key", style = typography.headlineMedium, textAlign = TextAlign.Center) }
                }
            }
        }
    }
}

/** One dot of the step indicator: a wider pill in [activeColor] for the current step, else a dot in [idleColor] (packed colours). */
@Composable
fun stepDot(active: Boolean, activeColor: Long, idleColor: Long) {
    // Color takes an unsigned value, so each packed Long is reinterpreted with toULong. The active
    // pill is 20 by 8 dp and idle dots are 8 by 8, and CircleShape rounds the pill's ends.
    Box(
        Modifier.padding(horizontal = 3.dp).size(if (active) 20.dp else 8.dp, 8.dp)
            .background(Color(if (active) activeColor.toULong() else idleColor.toULong()), CircleShape)
    )
}

/**
 * Moves a two-entry step on: the typed [inputState] and its [confirmState] are cleared, then with
 * [seedMode] the next step is shown through [stepState], else [onComplete] runs.
 */
fun advanceStep(
    seedMode: Boolean,
    stepState: androidx.compose.runtime.MutableState<Any?>,
    onComplete: () -> Any?,
    inputState: androidx.compose.runtime.MutableState<Any?>,
    confirmState: androidx.compose.runtime.MutableState<Any?>,
) {
    // Both entries are cleared before branching, so neither the next step nor onComplete sees the
    // old text.
    inputState.value = ""
    confirmState.value = ""
    // In seed mode stepState receives the Boolean true, not a ScreenState value.
    if (seedMode) stepState.value = true else onComplete()
}

/**
 * The fields of an import page: the phrase ([onPhraseChange]; [error] marks it red, the counter
 * shows the words typed of [wordCount]), the wallet name ([onNameChange]) and the import button
 * ([onImport]), enabled once the phrase has [wordCount] words.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun seedPhraseSection(
    colors: ThemeColors,
    isRussian: Boolean,
    appViewModel: AppViewModel,
    error: Boolean,
    wordCount: Int,
    onPhraseChange: (Any?) -> Any?,
    phrase: String,
    onNameChange: (Any?) -> Any?,
    name: String,
    onImport: () -> Any?,
) {
    // Counts words by trimming and splitting on runs of whitespace. An empty phrase splits into
    // one empty string, which the isNotEmpty filter drops, giving 0. For example, " abandon
    // ability " counts 2.
    val words = phrase.trim().split(Regex("\\s+")).count { it.isNotEmpty() }
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        OutlinedTextField(
            phrase, { onPhraseChange(it) }, Modifier.fillMaxWidth(), minLines = 3, isError = error,
            label = { Text(if (isRussian) "Сид-фраза" else "Seed phrase") },
        )
        // The counter turns red together with the phrase field, from the same error flag.
        Text("$words / $wordCount", color = if (error) ErrorLight else colors.textSecondary, fontSize = 13.sp)
        OutlinedTextField(
            name, { onNameChange(it) }, Modifier.fillMaxWidth(), singleLine = true,
            label = { Text(if (isRussian) "Название кошелька" else "Wallet name") },
        )
        // The button is enabled only at exactly wordCount words. With wordCount 24, both 23 and 25
        // words keep it disabled.
        PrimaryButton(if (isRussian) "Импортировать" else "Import", { onImport() }, words == wordCount)
    }
}

/**
 * A choice card: [icon], [title] and [subtitle], a [badge] when it is not empty, framed in the
 * accent when [selected] and dimmed unless [enabled]; a tap runs [onClick].
 */
@Composable
fun choiceCard(colors: ThemeColors, icon: ImageVector, title: String, subtitle: String, selected: Boolean, enabled: Boolean, badge: String, onClick: () -> Any?) {
    // clickable(enabled = enabled) keeps the card drawn but ignores taps while disabled. The
    // border shows only the selection state, not the enabled state.
    Row(
        Modifier.fillMaxWidth().border(1.dp, if (selected) colors.accent else colors.outlineColor, RoundedCornerShape(16.dp))
            .clickable(enabled = enabled) { onClick() }.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        androidx.compose.material3.Icon(icon, null, tint = colors.accent)
        Column(Modifier.weight(1f)) {
            // Only the title dims to textMuted when disabled; the subtitle keeps its colour either
            // way.
            Text(title, color = if (enabled) colors.textPrimary else colors.textMuted, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Text(subtitle, color = colors.textSecondary, fontSize = 13.sp)
        }
        // An empty badge string draws nothing, so a card without a badge passes "".
        if (badge.isNotEmpty()) Text(badge, color = colors.accent, fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
}
/** The round "i" button of the setup pages, as the restart lambdas call it with their composer. */
fun infoButton(colors: ThemeColors, onClick: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
    w0.callComposable(composer) {
        // A 32 dp round target: the ring comes from border with CircleShape, while the click area
        // is the square box behind it.
        Box(
            Modifier.size(32.dp).border(1.dp, colors.outlineColor, CircleShape).clickable { onClick() },
            contentAlignment = Alignment.Center,
        ) { Text("i", color = colors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold) }
    }

/** The PIN page of the wizard: [pinEntryField] on the palette's background; [onPinConfirmed] gets the PIN entered twice. */
fun createPinScreen(colors: ThemeColors, isRussian: Boolean, onPinConfirmed: (String) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
    w0.callComposable(composer) { Box(Modifier.fillMaxSize().background(colors.background)) { pinEntryField(isRussian, onPinConfirmed) } }
