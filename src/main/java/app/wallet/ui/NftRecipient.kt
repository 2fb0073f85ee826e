/*
 * Handles the recipient entry of the NFT transfer sheet. Typed text goes through
 * onRecipientChanged and pasted text through ClipboardPasteAction, and both write the same Compose
 * states that the caller remembers. onRecipientChanged starts a name lookup, accepts a parseable
 * address or flags long unparseable text. ResolvedRecipient and RecipientError then show the
 * outcome, and each has a close button that calls clearRecipient to reset every state for a fresh
 * entry.
 */
package app.wallet.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.wallet.format.shortenAddress
import Z0.WalletUiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppFonts
import theme.dangerColor
import theme.successColor
import theme.textPrimary
import theme.textSecondary
import theme.textTertiary
import ton.wallet.TonTransactions

// The recipient field of the NFT transfer sheet. [recipient] holds the text, and once it is a valid
// address, the friendly address; [name] the .ton or t.me name it was resolved from; [resolving]
// is set while a name is looked up; [resolved] enables sending; [invalid] marks a wrong address.

@Composable
fun CloseIcon(isRussian: Boolean) = Icon(Icons.Filled.Close, if (isRussian) "Закрыть" else "Close", tint = textSecondary())

/**
 * Unlike CloseIcon, the tint comes from the caller; the text is the localized content description.
 */
@Composable
fun PasteIcon(tint: Color, isRussian: Boolean) = Icon(Icons.Filled.ContentPaste, if (isRussian) "Вставить" else "Paste", tint = tint)

@Composable
fun RecipientPlaceholder(isRussian: Boolean) = Text(
    if (isRussian) "Адрес или домен .ton" else "Address or .ton domain",
    color = textTertiary(),
    style = TextStyle(fontSize = 13.sp, fontFamily = AppFonts.secondary),
)

/** Takes the clipboard's text as the recipient. */
fun pasteRecipient(
    context: Context, recipient: MutableState<String>, scope: CoroutineScope, resolved: MutableState<Boolean>,
    invalid: MutableState<Boolean>, name: MutableState<String?>, resolving: MutableState<Boolean>, isRussian: Boolean,
    warning: MutableState<String?>,
) {
    // Widens each typed state to MutableState<Any?> so it fits ClipboardPasteAction. The cast is
    // unchecked and erased at runtime, so no type is verified here.
    @Suppress("UNCHECKED_CAST")
    fun <T> any(state: MutableState<T>) = state as MutableState<Any?>
    ClipboardPasteAction(context, any(recipient), scope, any(resolved), any(invalid), any(name), any(resolving), isRussian, any(warning)).run()
}

/** Checks the typed recipient: a name is resolved, an address in either form is accepted as a friendly address. */
fun onRecipientChanged(
    input: String, recipient: MutableState<String>, scope: CoroutineScope, resolved: MutableState<Boolean>,
    invalid: MutableState<Boolean>, name: MutableState<String?>, resolving: MutableState<Boolean>, isRussian: Boolean,
    warning: MutableState<String?>,
) {
    // Stores the input untrimmed so the field echoes exactly what was typed; only an accepted
    // address overwrites it.
    recipient.value = input
    // Clears the previous name, warning and invalid flag on each change, so an old result never
    // sticks to new text.
    name.value = null
    warning.value = null
    invalid.value = false
    // The trimmed text is parsed, and the lowercased copy serves only the suffix test, so '
    // Alice.TON ' is treated as alice.ton.
    val text = input.trim()
    val lower = text.lowercase()
    // Validation works by exceptions: text with a colon must parse as a raw address and other text
    // as a friendly one, then it is converted to friendly form. Any throw leaves friendly null.
    val friendly = runCatching {
        if (text.contains(":")) TonTransactions.parseRawAddress(text) else TonTransactions.parseFriendlyAddress(text)
        TonTransactions.toFriendlyAddress(text)
    }.getOrNull()
    // Order matters, because a name suffix is checked before the parsed address. For example,
    // 'alice.t.me' starts a lookup, a parseable address is accepted, and 48 unparseable characters
    // are marked invalid. Shorter unparseable text sets nothing, so no error shows while the user
    // is still typing.
    when {
        lower.endsWith(".ton") || lower.endsWith(".t.me") -> {
            // resolving is raised before the launch so the spinner shows at once; the job gets the
            // lowercased name and the states it may fill.
            resolving.value = true
            scope.launch { DomainLookupJob(lower, isRussian, recipient, name, resolving, resolved, warning).run() }
        }
        friendly != null -> {
            // From here on the field shows the friendly form, even if raw text was entered.
            recipient.value = friendly
            resolved.value = true
        }
        text.length >= 48 -> invalid.value = true
    }
}

/** The accepted recipient, with its name; the close button clears it for a new entry. */
@Composable
fun ResolvedRecipient(
    rootView: View, name: MutableState<String?>, recipient: MutableState<String>, resolving: MutableState<Boolean>,
    resolved: MutableState<Boolean>, invalid: MutableState<Boolean>, warning: MutableState<String?>,
) {
    // The name line appears only when a lookup filled name, so a typed address shows just the
    // shortened address.
    Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Filled.CheckCircle, null, Modifier.size(18.dp), tint = successColor())
        Column(Modifier.weight(1f)) {
            name.value?.let {
                Text(it, color = textPrimary(), style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.main))
            }
            Text(shortenAddress(recipient.value), color = textSecondary(), style = TextStyle(fontSize = 12.sp, fontFamily = AppFonts.secondary))
        }
        // The soft haptic runs first, then every recipient state is reset, which returns the sheet
        // to an empty field.
        IconButton(onClick = {
            WalletUiUtils.performSoftHaptic(rootView)
            clearRecipient(recipient, resolving, resolved, invalid, name, warning)
        }, modifier = Modifier.size(32.dp)) { Icon(Icons.Filled.Close, null, Modifier.size(16.dp), tint = textTertiary()) }
    }
}

/** A recipient that is no address, shown in [tint]; the close button clears it. */
@Composable
fun RecipientError(
    tint: Color, isRussian: Boolean, rootView: View, recipient: MutableState<String>, resolving: MutableState<Boolean>,
    resolved: MutableState<Boolean>, invalid: MutableState<Boolean>, name: MutableState<String?>, warning: MutableState<String?>,
) {
    Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Filled.Warning, null, Modifier.size(18.dp), tint = dangerColor())
        Column(Modifier.weight(1f)) {
            Text(
                if (isRussian) "Неверный адрес" else "Invalid address",
                color = dangerColor(),
                style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.main),
            )
            Text(shortenAddress(recipient.value), color = textSecondary(), style = TextStyle(fontSize = 12.sp, fontFamily = AppFonts.secondary))
        }
        // The spinner shows only while resolving is set, in the caller's tint.
        if (resolving.value) CircularProgressIndicator(Modifier.size(16.dp), color = tint, strokeWidth = 1.5.dp)
        IconButton(onClick = {
            WalletUiUtils.performSoftHaptic(rootView)
            clearRecipient(recipient, resolving, resolved, invalid, name, warning)
        }, modifier = Modifier.size(32.dp)) { Icon(Icons.Filled.Close, null, Modifier.size(16.dp), tint = textTertiary()) }
    }
}

/**
 * Restores each state to the value transferSheets remembers it with; clearing resolved is what
 * disables sending again.
 */
private fun clearRecipient(
    recipient: MutableState<String>, resolving: MutableState<Boolean>, resolved: MutableState<Boolean>,
    invalid: MutableState<Boolean>, name: MutableState<String?>, warning: MutableState<String?>,
) {
    recipient.value = ""
    resolving.value = false
    resolved.value = false
    invalid.value = false
    name.value = null
    warning.value = null
}
