/*
 * Builds two Compose screen pieces from state passed in by their caller. WalletScreenContent draws
 * a collapsible Blockchains section. Its clickable header flips the shared expanded flag and shows
 * how many chains are visible. An animated area below the header hosts ContactSheetContent, which
 * gets the same chain list, visibility map, scope and repository. WalletSetupContent wraps
 * continueSetup in a remembered callback and hands it, with its state, to WalletSetupScreen.
 */
package app.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Token
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import theme.accentColor
import theme.textPrimary
import theme.textSecondary
import app.wallet.query.WalletRepository
import app.wallet.ui3.ContactSheetContent

class WalletScreenContent(
    private val expanded: MutableState<Boolean>,
    private val russian: Boolean,
    private val blockchains: SnapshotStateMap<String, Boolean>,
    private val chains: SnapshotStateList<String>,
    private val scope: CoroutineScope,
    private val settingsStore: WalletRepository
) {
    @Composable
    fun Content() {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Header row toggles the expanded state of the blockchain list
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = remember { { expanded.value = !expanded.value } })
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Filled.Token,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = accentColor()
                )
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives the text column the row width left over after the fixed 22 dp
                // icon, the 12 dp spacer and the 20 dp trailing icon, so the trailing icon stays
                // at the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        if (russian) "Блокчейны" else "Blockchains",
                        color = textPrimary(),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // The count comes from map entries set to true, while the total comes from the
                    // chains list, so the two figures come from different collections. For
                    // example, a map with 3 true values and a 5-item list reads "3 of 5 visible".
                    val count = blockchains.count { it.value }

                    val blockchainCountText = if (russian) "$count из ${chains.size} видимых"
                        else "$count of ${chains.size} visible"
                    Text(
                        blockchainCountText,
                        color = textSecondary(),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // The trailing icon switches on expanded.value, so it changes on the same
                // recomposition that shows or hides the list below.
                Icon(
                    if (expanded.value) p0.f_2.n() else p0.g_2.g(),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = textSecondary()
                )
            }

            // expandVertically and shrinkVertically animate the height, so the list grows out from
            // the header and collapses back into it instead of appearing at once.
            AnimatedVisibility(
                visible = expanded.value,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                ContactSheetContent(russian, chains, blockchains, scope, settingsStore)
            }
        }
    }
}

/**
 * Holds the setup state plus the selection, progress and status holders that continueSetup
 * receives when the user moves on.
 */
class WalletSetupContent(
    private val state: WalletSetupState,
    private val russian: Boolean,
    private val onContinue: () -> Unit,
    private val selection: MutableState<*>,
    private val progress: MutableState<*>,
    private val status: MutableState<*>
) {
    @Composable
    fun Content() {
        // remember, keyed on russian and onContinue, keeps the same callback across recompositions
        // and rebuilds it only when the language or the continue action changes.
        val onNext = remember(russian, onContinue) {
            { continueSetup(russian, selection, onContinue, progress, status) }
        }
        WalletSetupScreen(state, onNext)
    }
}
