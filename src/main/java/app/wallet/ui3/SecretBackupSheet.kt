/*
 * Renders the body of a sheet that reveals one secret held in a shared phrase state, either as a
 * seed-phrase word grid or as a raw private-key string, with the layout chosen by a mode fixed at
 * construction. Both layouts have a copy button that passes the phrase state and the mode to
 * SendValueAction. Both also have a close control that empties the phrase state and then sets
 * visible to false. The caller owns both states, and labels switch between Russian and English on
 * the russian flag.
 */
package app.wallet.ui3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.ActionButton
import components.DismissLabel
import components.OutlinedSurface
import components.SecretCard
import theme.BodyFontFamily as AppFontFamily
import kotlinx.coroutines.CoroutineScope
import theme.BrowserUi
import widgets.SeedWordGrid

/** Bottom sheet content: mode 0 shows the seed phrase, mode 1 the private key. */
class SecretBackupSheet private constructor(
    private val mode: Int,
    private val russian: Boolean, private val phrase: MutableState<String>,
    private val context: Context, private val scope: CoroutineScope, private val visible: MutableState<Boolean>,
) {

    /**
     * Seed-phrase variant (mode 0). Its parameters match the key variant's except for order, with
     * phrase second, so the order of the arguments decides which mode a caller gets.
     */
    constructor(
        russian: Boolean, phrase: MutableState<String>,
        context: Context, scope: CoroutineScope, visible: MutableState<Boolean>,
    ) : this(0, russian, phrase, context, scope, visible)

    /**
     * Private-key variant (mode 1). Context and scope come before phrase here, which keeps the two
     * constructor signatures distinct.
     */
    constructor(
        russian: Boolean, context: Context, scope: CoroutineScope,
        phrase: MutableState<String>, visible: MutableState<Boolean>,
    ) : this(1, russian, phrase, context, scope, visible)

    @Composable operator fun invoke(modalScope: ColumnScope) {
        // Any mode other than 0 falls through to the private-key layout, so only 0 selects the
        // word grid.
        when (mode) {
            // This layout scrolls vertically because the word grid can be taller than the sheet,
            // while the key layout below does not scroll.
            0 -> Column(
                Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).navigationBarsPadding()
                    .padding(horizontal = 20.dp, vertical = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                v1Title()
                Spacer(Modifier.height(8.dp))
                // Warning banner filled with the accent colour at 6% alpha and bordered at 15%
                // alpha, both using the same 10dp rounded shape.
                Row(
                    Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(BrowserUi.accentColor.copy(alpha = 0.06f))
                        .border(1.dp, BrowserUi.accentColor.copy(alpha = 0.15f), RoundedCornerShape(10.dp))
                        .padding(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Filled.Warning, null, Modifier.size(16.dp), tint = BrowserUi.accentColor)
                    Text(
                        if (russian) "Не делайте скриншот. Не делитесь фразой." else "Never screenshot. Never share.",
                        color = BrowserUi.iconColor, fontSize = 11.sp,
                    )
                }
                Spacer(Modifier.height(16.dp))
                // Trimming first keeps leading or trailing whitespace from producing empty words,
                // and the split then breaks on any whitespace run, e.g. " alpha  beta\ngamma "
                // becomes [alpha, beta, gamma].
                val words = phrase.value.trim().split(Regex("\\s+"))
                SeedWordGrid(words, null)
                Spacer(Modifier.height(20.dp))
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Keyed only on context and scope. Phrase is a state object, so the action can
                    // read its current value when run. The trailing 0 matches this layout's mode,
                    // and the key layout passes 1.
                    val copyAction = remember(context, scope) { SendValueAction(context, scope, phrase, 0) }
                    ActionButton(if (russian) "Копировать" else "Copy", copyAction, Modifier.weight(1f))
                    // Remembered with no keys, so the lambda keeps the phrase and visible states
                    // captured on the first composition at this call site.
                    val closeAction: () -> Unit = remember {
                        {
                            // Wipes the secret from the shared state before hiding the sheet, so
                            // phrase.value no longer holds it after dismissal.
                            phrase.value = ""
                            visible.value = false
                        }
                    }
                    OutlinedSurface(Modifier.weight(1f).clickable(onClick = closeAction)) {
                        DismissLabel(russian)
                    }
                }
            }
            else -> Column(
                Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 28.dp).navigationBarsPadding(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The key layout uses fixed 12dp spacing between its children and does not scroll.
                Text(
                    if (russian) "Приватный ключ" else "Private Key",
                    style = TextStyle(
                        color = BrowserUi.hintColor, fontSize = 19.sp,
                        fontWeight = FontWeight.Bold, fontFamily = AppFontFamily,
                    ),
                )
                Text(
                    if (russian) "Никогда не делитесь этим ключом:" else "Never share this key:",
                    style = TextStyle(
                        color = BrowserUi.subtitleColor, fontSize = 13.sp,
                        fontWeight = FontWeight.Medium, fontFamily = AppFontFamily,
                    ),
                )
                // The key is shown as a single unsplit string, exactly as held in phrase.
                SecretCard(padding = 12.dp) {
                    Text(phrase.value)
                }
                Spacer(Modifier.height(2.dp))
                val copyAction = remember(context, scope) { SendValueAction(context, scope, phrase, 1) }
                ActionButton(if (russian) "Копировать" else "Copy", copyAction, Modifier.fillMaxWidth())
                val closeStyle = TextStyle(
                    color = BrowserUi.iconColor, fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold, fontFamily = AppFontFamily,
                )
                // Same order as the seed layout: the phrase is emptied first, then visible is set
                // to false.
                val closeAction: () -> Unit = remember {
                    {
                        phrase.value = ""
                        visible.value = false
                    }
                }
                // Clipping before clickable keeps the ripple inside the rounded corners. Padding
                // after clickable makes the padded area part of the touch target.
                Text(
                    if (russian) "Закрыть" else "Close",
                    Modifier.align(Alignment.CenterHorizontally)
                        .clip(RoundedCornerShape(10.dp))
                        .clickable(onClick = closeAction)
                        .padding(horizontal = 24.dp, vertical = 8.dp),
                    style = closeStyle,
                )
            }
        }
    }

    @Composable private fun v1Title() {
        Text(
            if (russian) "Seed-фраза" else "Seed Phrase",
            color = BrowserUi.hintColor, fontSize = 20.sp, fontWeight = FontWeight.Bold,
        )
    }
}
