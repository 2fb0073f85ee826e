/*
 * Draws the app-lock settings section as one full-width column of rows separated by dividers: app
 * lock, change PIN, biometrics, refresh interval, transaction auth, wipe on fail and screenshot
 * protection. Each switch and the interval row gets its handler from remember. Four switches and
 * the interval row use a ChainSelectionCallback with its own kind from 1 to 5, and the screenshot
 * switch uses a LockModeHandler. The composable writes none of the MutableStates itself. It reads
 * them to draw, and hands pinDialogState and captureBlocked to the row actions. The russian flag
 * chooses between the escaped text and the English label in every row except biometrics.
 */
package app.wallet.ui3

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import app.wallet.query.WalletRepository
import app.wallet.query.RefreshInterval
import Z0.WalletUiUtils
import theme.BrowserUi
import components.SettingsRows as BitcoinAddressDeriver
import p0.f_2
import p0.b_2
import p0.d_2
import p0.h_2
import com.google.crypto.tink.shaded.protobuf.o0

/**
 * All inputs arrive as constructor values, so invoke takes no arguments. Reading a MutableState's
 * value during composition makes the section recompose when that state changes anywhere else.
 */
internal class LockSettingsScreen(
    private val russian: Boolean,
    private val scope: CoroutineScope,
    private val viewModel: WalletRepository,
    private val appLockEnabled: MutableState<Boolean>,
    private val pinDialogState: MutableState<Boolean>,
    private val context: Context,
    private val biometricEnabled: MutableState<Boolean>,
    private val lockMode: MutableState<RefreshInterval>,
    private val transactionAuthEnabled: MutableState<Boolean>,
    private val wipeOnFailEnabled: MutableState<Boolean>,
    private val screenshotProtectionEnabled: MutableState<Boolean>,
    private val captureBlocked: MutableState<Boolean?>
) {
    @Composable
    operator fun invoke() {
        // Full width lets the rows and the dividers between them span the whole column.
        val modifier = Modifier.fillMaxWidth()
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every toggle row has the same layout: a 22dp icon, a 12dp spacer, text weighted to
            // fill the rest of the width, and a switch at the end, all with 16dp horizontal and
            // 12dp vertical padding.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When the lock is on, this uses the same f_2.p() call as the Change PIN row. When
                // it is off, it uses the Material LockOpen icon.
                val lockIcon = if (appLockEnabled.value) f_2.p() else Icons.Filled.LockOpen
                Icon(
                    imageVector = lockIcon,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = BrowserUi.getAccentColor()
                )
                Spacer(modifier = Modifier.width(12.dp))
                // Weight 1f gives the text column all the width the icon and switch leave, which
                // pushes the switch to the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = if (russian) "\u0411\u043b\u043e\u043a\u0438\u0440\u043e\u0432\u043a\u0430 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f" else "App Lock",
                        color = BrowserUi.getHintColor(),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // The subtitle reads the same appLockEnabled value as the icon, so both change
                    // in the same recomposition.
                    Text(
                        text = if (appLockEnabled.value) {
                            if (russian) "PIN / \u0431\u0438\u043e\u043c\u0435\u0442\u0440\u0438\u044f \u043f\u0440\u0438 \u0437\u0430\u043f\u0443\u0441\u043a\u0435" else "PIN / biometrics on launch"
                        } else {
                            if (russian) "\u0412\u044b\u043a\u043b\u044e\u0447\u0435\u043d\u0430 \u2014 \u0432\u0445\u043e\u0434 \u0431\u0435\u0437 PIN" else "Off \u2014 opens without PIN"
                        },
                        color = BrowserUi.getSecondaryTextColor(),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // Keyed on scope and viewModel, the same handler instance survives recompositions
                // and is rebuilt only when either key changes. Kind 1 is what sets it apart from
                // the other ChainSelectionCallback handlers in this section.
                val cachedOnEnabledChange = remember(scope, viewModel) {
                    ChainSelectionCallback(scope, viewModel, 1)
                }
                // The switch receives only the current value and the handler, so what it shows
                // changes only after something updates appLockEnabled.
                WalletUiUtils.ToggleSwitch(appLockEnabled.value, cachedOnEnabledChange)
            }
            BitcoinAddressDeriver.SettingsDivider()
            // With no keys, this action is built once and kept for as long as this call stays in
            // composition; the 11 is passed through as it stands.
            val cachedInstance = remember { app.wallet.ui4.ResetFlagAction(pinDialogState, 11) }
            BitcoinAddressDeriver.SettingsActionRow(
                f_2.p(),
                if (russian) "\u0418\u0437\u043c\u0435\u043d\u0438\u0442\u044c PIN" else "Change PIN",
                onClick = cachedInstance
            )
            BitcoinAddressDeriver.SettingsDivider()
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = b_2.h(),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = BrowserUi.getAccentColor()
                )
                Spacer(modifier = Modifier.width(12.dp))
                // This is the only label not chosen by the russian flag; its text comes from
                // o0.w(context).
                Text(
                    text = o0.w(context),
                    modifier = Modifier.weight(1f),
                    color = BrowserUi.getHintColor(),
                    style = MaterialTheme.typography.bodyMedium
                )
                // Kind 2 gives the biometrics switch its own handler, cached the same way as the
                // app lock handler.
                val cachedBioToggle = remember(scope, viewModel) {
                    ChainSelectionCallback(scope, viewModel, 2)
                }
                WalletUiUtils.ToggleSwitch(biometricEnabled.value, cachedBioToggle)
            }
            BitcoinAddressDeriver.SettingsDivider()
            // The kind 3 handler goes to RefreshIntervalRow rather than to a switch, together with
            // the russian flag and the current lockMode value.
            val cachedIntervalChange = remember(scope, viewModel) {
                ChainSelectionCallback(scope, viewModel, 3)
            }
            // lockMode is read here, so choosing a new interval redraws this row once the state is
            // updated.
            BitcoinAddressDeriver.RefreshIntervalRow(russian, lockMode.value, cachedIntervalChange)
            BitcoinAddressDeriver.SettingsDivider()
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = d_2.q(),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = BrowserUi.getAccentColor()
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = if (russian) "\u0410\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u044f \u0434\u043b\u044f \u0442\u0440\u0430\u043d\u0437\u0430\u043a\u0446\u0438\u0439" else "Auth for Transactions",
                    modifier = Modifier.weight(1f),
                    color = BrowserUi.getHintColor(),
                    style = MaterialTheme.typography.bodyMedium
                )
                // Kind 4 handles the transaction auth switch.
                val cachedNonce = remember(scope, viewModel) {
                    ChainSelectionCallback(scope, viewModel, 4)
                }
                WalletUiUtils.ToggleSwitch(transactionAuthEnabled.value, cachedNonce)
            }
            BitcoinAddressDeriver.SettingsDivider()
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The danger tint on the icon, repeated on the switch below, sets this destructive
                // option apart from the accent-coloured rows.
                Icon(
                    imageVector = h_2.g(),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = BrowserUi.getDangerColor()
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The 15 appears only in the label text; nothing in this screen counts attempts.
                Text(
                    text = if (russian) "\u0421\u0442\u0435\u0440\u0435\u0442\u044c \u043f\u043e\u0441\u043b\u0435 15 \u043f\u043e\u043f\u044b\u0442\u043e\u043a" else "Wipe After 15 Fails",
                    modifier = Modifier.weight(1f),
                    color = BrowserUi.getHintColor(),
                    style = MaterialTheme.typography.bodyMedium
                )
                // The danger colour is read during each composition rather than remembered, so a
                // theme change reaches the switch on the next recomposition.
                val dangerColor = BrowserUi.getDangerColor()
                // Kind 5 handles wipe on fail; this is the only switch given an explicit colour.
                val cachedNonce2 = remember(scope, viewModel) {
                    ChainSelectionCallback(scope, viewModel, 5)
                }
                WalletUiUtils.ToggleSwitch(wipeOnFailEnabled.value, cachedNonce2, color = dangerColor)
            }
            BitcoinAddressDeriver.SettingsDivider()
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = h_2.j(),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = BrowserUi.getAccentColor()
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The title and subtitle are stacked here; the subtitle uses labelSmall, smaller
                // than the bodySmall subtitle of the app lock row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = if (russian) "\u0417\u0430\u0449\u0438\u0442\u0430 \u043e\u0442 \u0441\u043a\u0440\u0438\u043d\u0448\u043e\u0442\u043e\u0432" else "Screenshot Protection",
                        color = BrowserUi.getHintColor(),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = if (russian) "\u0411\u043b\u043e\u043a\u0438\u0440\u0443\u0435\u0442 \u0441\u043d\u0438\u043c\u043a\u0438 \u043d\u0430 \u044d\u043a\u0440\u0430\u043d\u0430\u0445 \u0441 \u043a\u043b\u044e\u0447\u0430\u043c\u0438" else "Blocks captures on screens with keys",
                        color = BrowserUi.getSecondaryTextColor(),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                // This is the only handler built from a different class and the only one given a
                // state; captureBlocked, a nullable Boolean, is used nowhere else in this screen.
                val cachedNonce3 = remember(scope, viewModel) {
                    LockModeHandler(scope, captureBlocked, viewModel)
                }
                // The switch displays screenshotProtectionEnabled, while its handler holds
                // captureBlocked, so the shown value and the state passed to the handler are
                // separate objects.
                WalletUiUtils.ToggleSwitch(screenshotProtectionEnabled.value, cachedNonce3)
            }
        }
    }
}
