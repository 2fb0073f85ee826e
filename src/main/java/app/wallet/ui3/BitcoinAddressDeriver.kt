package app.wallet.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import app.briveno.wallet.core.models.Blockchain
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.actions.AppViewModel
import app.ui.state.ListState
import G0.ItemList
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.onboarding.ThemeColors
import w0.callComposable

/** Small pieces of the settings and setup pages in the onboarding palette, as the restart lambdas call them. */
object BitcoinAddressDeriver {
    /** A switch in the palette's accent, showing [selected], greyed out unless [enabled]. */
    @JvmStatic
    fun toggleSwitch(colors: ThemeColors, selected: Boolean, enabled: Boolean, composer: Composer, changed: Int) = callComposable(composer) {
        Switch(selected, null, enabled = enabled, colors = SwitchDefaults.colors(checkedTrackColor = colors.accent))
    }

    /** A read-only field box holding [text]. */
    @JvmStatic
    fun textField(changed: Int, colors: ThemeColors, text: String, composer: Composer) = callComposable(composer) {
        Box(
            Modifier.fillMaxWidth().border(1.dp, colors.outlineColor, RoundedCornerShape(12.dp))
                .background(colors.backgroundColor, RoundedCornerShape(12.dp)).padding(14.dp),
        ) { Text(text, color = colors.textPrimary, fontSize = 15.sp) }
    }

    /** A round swatch of the palette's accent, ringed when [selected]; a tap hands [selected] flipped to [onSelect]. */
    @JvmStatic
    fun colorSwatch(colors: ThemeColors, enabled: Boolean, selected: Boolean, onSelect: (Any?) -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) {
            Box(
                Modifier.size(36.dp).border(if (selected) 2.dp else 0.dp, colors.textPrimary, CircleShape).padding(4.dp)
                    .background(colors.accent, CircleShape).clickable(enabled = enabled) { onSelect(!selected) },
            )
        }

    /**
     * Hands the edited list back: while [enabled], [target] takes a copy of [items] and the four
     * flags close (false); then [onDone] runs.
     */
    @JvmStatic
    fun syncState(
        enabled: Boolean, target: MutableState<Any?>, items: ItemList<*>, onDone: () -> Any?,
        a: MutableState<Any?>, b: MutableState<Any?>, c: MutableState<Any?>, d: MutableState<Any?>,
    ) {
        if (enabled) {
            target.value = items.toList()
            for (flag in listOf(a, b, c, d)) flag.value = false
        }
        onDone()
    }

    /** Opens the selection sheet: while [enabled], [selection] takes a copy of [items], [query] is cleared and [shown] turns true; then [onDone] runs. */
    @JvmStatic
    fun selectionSheet(enabled: Boolean, items: ItemList<*>, onDone: () -> Any?, shown: MutableState<Any?>, selection: MutableState<Any?>, query: MutableState<Any?>) {
        if (enabled) {
            selection.value = items.toList()
            query.value = ""
            shown.value = true
        }
        onDone()
    }

    /** The send button: [label] over [address], a spinner while [busy], [title] (a string resource) above when set; a tap hands the address to [onSend]. */
    @JvmStatic
    fun sendAction(colors: ThemeColors, label: String, onSend: (Any?) -> Any?, address: String, busy: Boolean, title: Int, composer: Composer, changed: Int, defaults: Int) =
        callComposable(composer) {
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                if (title != 0) Text(stringResource(title), color = colors.textSecondary, fontSize = 13.sp)
                Button({ onSend(address) }, Modifier.fillMaxWidth(), enabled = !busy, colors = ButtonDefaults.buttonColors(containerColor = colors.accent)) {
                    if (busy) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                    else Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(label, color = Color.White, fontSize = 15.sp)
                        Text(address, color = Color.White.copy(alpha = 0.7f), fontSize = 11.sp, maxLines = 1)
                    }
                }
            }
        }

    /** A slider from [progress] (0 to 1) that the user drags while [enabled]; letting go runs [onChange]. */
    @JvmStatic
    fun slider(viewModel: AppViewModel, onChange: () -> Any?, enabled: Boolean, progress: Float, composer: Composer, changed: Int, defaults: Int) =
        callComposable(composer) {
            val value = remember(progress) { mutableFloatStateOf(progress) }
            Slider(value.floatValue, { value.floatValue = it }, enabled = enabled, onValueChangeFinished = { onChange() })
        }

    /** A row of [title] and [subtitle], tapped for [onClick]; its button [label], enabled while [enabled], runs [onAction]. */
    @JvmStatic
    fun actionRow(enabled: Boolean, title: String, subtitle: String, label: String, onClick: () -> Any?, onAction: () -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) {
            Row(Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(title, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                    Text(subtitle, fontSize = 13.sp, color = Color.Gray)
                }
                TextButton({ onAction() }, enabled = enabled) { Text(label) }
            }
        }

    /** An icon button in the palette: [icon] (a spinner while [busy]) and [label]; a tap runs [onClick]. */
    @JvmStatic
    fun labeledText(colors: ThemeColors, label: String, icon: ImageVector, busy: Boolean, modifier: Modifier, onClick: () -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) {
            Column(modifier.clickable(enabled = !busy) { onClick() }.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                if (busy) CircularProgressIndicator(Modifier.size(24.dp), color = colors.accent, strokeWidth = 2.dp)
                else Icon(icon, null, Modifier.size(24.dp), tint = colors.accent)
                Text(label, color = colors.textPrimary, fontSize = 12.sp)
            }
        }

    /**
     * The rows of [items] on [state]: a tap hands a row's item to [onEdit]; the row at [selected] is
     * marked and holds Copy and Delete, shown while [enabled].
     */
    @JvmStatic
    fun itemList(
        selected: Int, items: List<*>, colors: ThemeColors, enabled: Boolean, state: ListState, onEdit: (Any?) -> Any?, onDelete: () -> Any?, onCopy: () -> Any?,
        composer: Composer, changed: Int,
    ) = callComposable(composer) {
        LazyColumn(state = state.lazy) {
            itemsIndexed(items) { index, item ->
                Row(Modifier.fillMaxWidth().clickable { onEdit(item) }.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(item.toString(), Modifier.weight(1f), color = if (index == selected) colors.accent else colors.textPrimary)
                    if (index == selected && enabled) {
                        IconButton({ onCopy() }) { Icon(Icons.Filled.ContentCopy, null, tint = colors.textSecondary) }
                        IconButton({ onDelete() }) { Icon(Icons.Filled.Delete, null, tint = colors.textSecondary) }
                    }
                }
            }
        }
    }

    /**
     * The dialog asking to connect [blockchain]: Connect hands it to [onConnect], Cancel or a tap
     * outside to [onReject]; its title scrolls when [scrollable], and it takes the platform's
     * dialog width when [platformWidth].
     */
    @JvmStatic
    fun connectDialog(colors: ThemeColors, scrollable: Boolean, blockchain: Blockchain, platformWidth: Boolean, onConnect: (Any?) -> Any?, onReject: (Any?) -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) {
            androidx.compose.material3.AlertDialog(
                onDismissRequest = { onReject(blockchain) },
                confirmButton = { TextButton({ onConnect(blockchain) }) { Text("Connect", color = colors.accent) } },
                dismissButton = { TextButton({ onReject(blockchain) }) { Text("Cancel", color = colors.textSecondary) } },
                title = {
                    val scroll = if (scrollable) Modifier.verticalScroll(androidx.compose.foundation.rememberScrollState()) else Modifier
                    Column(scroll) { Text("Connect ${blockchain.displayName}?", color = colors.textPrimary) }
                },
                containerColor = colors.backgroundColor,
                properties = androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = platformWidth),
            )
        }
}
