/*
 * Compose pieces for onboarding-style pages drawn with the ThemeColors palette: a focus step for a
 * row of word fields, a check or close toggle, a wide action button and a long settings form. Each
 * composable takes the caller's Composer and runs its body through callComposable. The form keeps
 * no state of its own. Every value comes in as a parameter and every edit goes out through a
 * callback, so the screen changes only after the caller feeds the new value back.
 */
package app.wallet.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import app.briveno.wallet.core.models.Blockchain
import app.onboarding.TokenItem
import theme.ErrorLight
import java.util.Locale
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalIconToggleButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.onboarding.ThemeColors
import N0.h_2
import w0.callComposable

object BitcoinAddressDeriver {
    /**
     * After the word at [index] of [count] is entered, focus moves to the next field; after the
     * last one the keyboard closes.
     */
    @JvmStatic
    fun onWordEntered(count: Int, requesters: List<*>, focus: h_2, words: List<*>, index: Int) {
        // index counts from 0. With count 12, indexes 0 to 10 focus the requester at index + 1,
        // and index 11 clears focus through focus. requesters must hold at least count entries, or
        // index + 1 runs past the end.
        if (index < count - 1) (requesters[index + 1] as FocusRequester).requestFocus() else focus.clearFocus()
    }

    /** An on/off toggle button showing a check when [on]; a tap runs [onClick]. */
    @JvmStatic
    fun ToggleButton(on: Boolean, onClick: () -> Any?, composer: Composer, changed: Int) = callComposable(composer) {
        // Both the checked state and the icon follow on. The toggle's proposed new value is
        // dropped, so on changes only if onClick leads the caller to pass a new one.
        FilledTonalIconToggleButton(on, { onClick() }) { Icon(if (on) Icons.Filled.Check else Icons.Filled.Close, null) }
    }

    /** The wide action button of a page, drawn only when [visible] and tappable when [enabled]. */
    @JvmStatic
    fun ActionButton(text: String, colors: ThemeColors, enabled: Boolean, visible: Boolean, onClick: () -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) {
            // When not visible nothing is emitted, so the button takes no space and leaves no gap.
            if (visible) {
                // When enabled is false, the disabled colors of ButtonDefaults.buttonColors apply
                // in place of colors.accent, and taps do nothing.
                Button(
                    { onClick() }, Modifier.fillMaxWidth().height(52.dp), enabled = enabled, shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colors.accent),
                ) { Text(text, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold) }
            }
        }

    /**
     * A settings form of the onboarding palette: back, the [label] title (when [showTitle]) and
     * settings (when [showSettings]); the [header] choice, the balance (when [useDetail]), the
     * [items] with the one at [selectedIndex] marked, the chain and target chain chips, the
     * authentication and auto refresh switches, the search field (a spinner while [searching]) and
     * the identifier field; the error or saved note, Cancel and Confirm, and the app's version
     * (when [showVersion]). Each change goes to its callback.
     */
    @JvmStatic
    fun FormScreen(
        colors: ThemeColors, showSettings: Boolean, error: Boolean, justSaved: Boolean, balance: Float,
        header: TokenItem, onHeaderChange: (Any?) -> Any?, items: List<*>, selectedIndex: Int, onSelect: (Any?) -> Any?,
        blockchain: Blockchain, auth: Boolean, onBlockchainChange: (Any?) -> Any?, onAuthChange: (Any?) -> Any?,
        refresh: Boolean, onRefresh: (Any?) -> Any?, query: String, onQueryChange: (Any?) -> Any?,
        identifier: String, onIdentifierChange: (Any?) -> Any?, targetBlockchain: Blockchain, onTargetBlockchainChange: (Any?) -> Any?,
        showTitle: Boolean, useDetail: Boolean, searching: Boolean, showVersion: Boolean, label: String,
        onConfirm: () -> Any?, onCancel: () -> Any?, onBack: () -> Any?, onSettings: () -> Any?,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, changed3: Int,
    ) = callComposable(composer) {
        // Local helper used twice, for the source chain and for the target chain. Each call sits
        // at its own place in the composition, so each row keeps its own scroll position.
        @Composable
        fun chains(selected: Blockchain, onPick: (Any?) -> Any?) = Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Only the chip equal to selected shows as selected. Tapping any chip, the selected
            // one too, passes that chain to onPick.
            for (chain in Blockchain.entries) FilterChip(chain == selected, { onPick(chain) }, { Text(chain.ticker) })
        }
        @Composable
        fun switch(text: String, on: Boolean, onChange: (Any?) -> Any?) = Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text, Modifier.weight(1f), color = colors.textPrimary)
            // The new Boolean goes straight to onChange. The thumb follows on, so it moves only
            // once the caller passes the changed value back.
            Switch(on, { onChange(it) }, colors = SwitchDefaults.colors(checkedTrackColor = colors.accent))
        }
        // background comes before padding, so the colour fills to the screen edges while the
        // padding insets only the scrolled content.
        Column(
            Modifier.fillMaxSize().background(colors.background).verticalScroll(rememberScrollState()).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton({ onBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = colors.textPrimary) }
                // The title Text is always emitted, empty when showTitle is false, so its weighted
                // slot still pushes the settings icon to the row's end.
                Text(if (showTitle) label else "", Modifier.weight(1f), color = colors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                if (showSettings) IconButton({ onSettings() }) { Icon(Icons.Filled.Settings, null, tint = colors.textPrimary) }
            }
            // The header row is drawn by tokenRow in the tokens package, with its second argument
            // fixed to true. Its changes go to onHeaderChange.
            tokens.BitcoinAddressDeriver.tokenRow(colors, true, header, onHeaderChange, currentComposer, 0)
            // Locale.US keeps a dot as the decimal mark, and %.2f rounds to two places: a balance
            // of 1234.5f prints as 1234.50 whatever the device language.
            if (useDetail) Text(String.format(Locale.US, "%.2f", balance), color = colors.textPrimary, fontSize = 24.sp)
            // Items are labelled by toString. Both the row tap and the radio pass the index, not
            // the item, to onSelect. A selectedIndex outside the list, such as -1, marks no row.
            items.forEachIndexed { index, item ->
                Row(Modifier.fillMaxWidth().clickable { onSelect(index) }, verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(index == selectedIndex, { onSelect(index) })
                    Text(item.toString(), color = colors.textPrimary)
                }
            }
            chains(blockchain, onBlockchainChange)
            switch("Authentication", auth, onAuthChange)
            switch("Auto refresh", refresh, onRefresh)
            // The spinner fills the trailing slot only while searching is true. Otherwise the slot
            // stays empty.
            OutlinedTextField(
                query, { onQueryChange(it) }, Modifier.fillMaxWidth(), singleLine = true,
                trailingIcon = { if (searching) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) },
            )
            OutlinedTextField(identifier, { onIdentifierChange(it) }, Modifier.fillMaxWidth(), singleLine = true)
            chains(targetBlockchain, onTargetBlockchainChange)
            // error and justSaved are checked on their own, so both notes can show at once.
            if (error) Text("Error", color = ErrorLight)
            if (justSaved) Text("Saved", color = colors.accent)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton({ onCancel() }, Modifier.weight(1f)) { Text("Cancel", color = colors.textSecondary) }
                // Cancel and Confirm split the row evenly. Confirm is never disabled here, so any
                // check before saving has to happen in onConfirm.
                Button({ onConfirm() }, Modifier.weight(1f), colors = ButtonDefaults.buttonColors(containerColor = colors.accent)) { Text("Confirm", color = Color.White) }
            }
            if (showVersion) {
                val context = LocalContext.current
                // Reads the installed package's versionName on each composition. orEmpty turns a
                // null name into a blank line.
                Text(context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(), color = colors.textMuted, fontSize = 12.sp)
            }
        }
    }
}
