/*
 * Draws one of three Compose content blocks: a pair of sort-option rows, a summary of an NFT
 * transfer, or a settings row that counts connected apps. Each public constructor fixes a kind
 * number and stores its arguments in the shared stateHolder, payload and model slots, in a
 * different order for each kind. invoke branches on that kind and casts the slots back. Every
 * label switches between Russian and English using isRussian. Reading the .value of the held
 * states during composition makes each block recompose when those states change.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.NFTItem
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.tonconnect.TonConnectManager
import app.wallet.query.CategoryOption
import app.ui.actions.AppViewModel
import app.wallet.scope.LaunchScope
import app.wallet.ui.common.StateAction
import components.SettingsRow
import app.wallet.format.shortenAddress
import app.wallet.ui.icons.connectedAppsIcon
import app.wallet.ui.icons.sortByActivityIcon
import app.wallet.ui.icons.sortByCategoryIcon
import theme.accentColor as highlightColor
import theme.textSecondary as labelColor
import theme.textPrimary as valueColor
import theme.AppFonts as WalletFonts

/**
 * Content blocks of the wallet screens: the sort options, the NFT transfer
 * summary and the connected apps row. [kind] selects which block is shown.
 */
class WalletSectionContent private constructor(
    val kind: Int,
    val isRussian: Boolean,
    val stateHolder: MutableState<*>?,
    val payload: Any?,
    val model: Any?,
) {

    /**
     * Kind 0 (sort options): categoryState goes into stateHolder, scope into payload and appModel
     * into model. The kind-0 branch of invoke casts the slots back in exactly this order.
     */
    constructor(
        appModel: AppViewModel,
        scope: LaunchScope,
        categoryState: MutableState<CategoryOption>,
        isRussian: Boolean
    ) : this(0, isRussian, categoryState, scope, appModel)

    /**
     * Kind 1 (NFT transfer summary): recipientName goes into stateHolder, the NFT into payload and
     * the recipient address state into model.
     */
    constructor(
        nft: NFTItem,
        isRussian: Boolean,
        recipientName: MutableState<String?>,
        recipient: MutableState<String>
    ) : this(1, isRussian, recipientName, nft, recipient)

    /**
     * Kind 2 (connected apps): wallet goes into stateHolder, sheetState into payload and appModel
     * into model.
     */
    constructor(
        appModel: AppViewModel,
        isRussian: Boolean,
        wallet: MutableState<WalletEntity?>,
        sheetState: MutableState<Boolean>
    ) : this(2, isRussian, wallet, sheetState, appModel)

    /**
     * The casts below are unchecked. They hold only because the primary constructor is private, so
     * the three constructors above are the only way to pair a kind with its slot layout.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val scope = payload as LaunchScope
                val appModel = model as AppViewModel
                val categoryState = stateHolder as MutableState<CategoryOption>
                Column(modifier = Modifier.padding(4.dp)) {
                    // A row is shown as selected when categoryState.value equals its option, so
                    // the mark moves when the state changes. The click handler is remembered with
                    // scope and appModel as keys, so it is rebuilt only if one of them changes.
                    // Its third argument is 0 for this row.
                    SortOptionRow(
                        sortByCategoryIcon(),
                        if (isRussian) "По категориям" else "By Category",
                        categoryState.value == CategoryOption.BY_CATEGORY,
                        remember(scope, appModel) { SortModeClick(scope, appModel, 0) }
                    )
                    // Same pattern as the row above, with BY_ACTIVITY as the matching option and 1
                    // as the handler's third argument.
                    SortOptionRow(
                        sortByActivityIcon(),
                        if (isRussian) "По активности" else "By Activity",
                        categoryState.value == CategoryOption.BY_ACTIVITY,
                        remember(scope, appModel) { SortModeClick(scope, appModel, 1) }
                    )
                }
            }
            // Shows three label/value rows (NFT, recipient, fee), separated by 12 dp spacers.
            1 -> {
                val nft = payload as NFTItem
                val recipient = model as MutableState<String>
                val recipientName = stateHolder as MutableState<String?>
                val textFont = WalletFonts.body
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "NFT",
                            color = labelColor(),
                            style = TextStyle(fontSize = 13.sp, fontFamily = textFont)
                        )
                        // The display name is limited to one line and ends in an ellipsis if it is
                        // too long, so a long name cannot push the row taller.
                        val shortName = nft.displayName
                        Text(
                            shortName,
                            color = highlightColor(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Bold, fontFamily = textFont)
                        )
                    }
                    Spacer(Modifier.height(12.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val recipientLabel = if (isRussian) "Получатель" else "Recipient"
                        Text(
                            recipientLabel,
                            color = labelColor(),
                            style = TextStyle(fontSize = 13.sp, fontFamily = textFont)
                        )
                        Column(horizontalAlignment = Alignment.End) {
                            // When no name is set, only the shortened address appears, in the
                            // primary text colour.
                            val name = recipientName.value
                            if (name != null) {
                                Text(
                                    name,
                                    color = highlightColor(),
                                    style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Bold, fontFamily = textFont)
                                )
                            }
                            // The address is dimmed when a recipient name is shown above it
                            Text(
                                shortenAddress(recipient.value),
                                color = if (recipientName.value != null) labelColor() else valueColor(),
                                style = TextStyle(fontSize = 12.sp, fontFamily = WalletFonts.address)
                            )
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val feeLabel = if (isRussian) "Комиссия" else "Fee"
                        Text(
                            feeLabel,
                            color = labelColor(),
                            style = TextStyle(fontSize = 13.sp, fontFamily = textFont)
                        )
                        // The fee is a fixed text literal. It is not computed from the NFT or the
                        // recipient.
                        Text(
                            "~0.05 TON",
                            color = valueColor(),
                            style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.SemiBold, fontFamily = textFont)
                        )
                    }
                }
            }
            else -> {
                // This branch serves kind 2, the only kind the public constructors set besides 0
                // and 1.
                val appModel = model as AppViewModel
                val wallet = stateHolder as MutableState<WalletEntity?>
                val sheetState = payload as MutableState<Boolean>
                Column(modifier = Modifier.fillMaxWidth()) {
                    val manager: TonConnectManager = appModel.tonConnectManager
                    // Reading wallet.value here makes the row recompose when the wallet changes.
                    // If there is no wallet, the empty string is passed to the session lookup
                    // instead.
                    val walletId = wallet.value?.id ?: ""
                    val size = manager.sessionsForWallet(walletId).size
                    val title = if (isRussian) "Подключённые приложения" else "Connected Apps"
                    // The value is the session count as text, for example 3 sessions gives "3". A
                    // count of 0 gives "None" or "Нет подключений" instead.
                    val value = if (size > 0) {
                        size.toString()
                    } else {
                        if (isRussian) "Нет подключений" else "None"
                    }
                    // The StateAction is remembered without keys, so the instance built on the
                    // first composition is reused on every later one. It receives sheetState and
                    // the number 7 unchanged.
                    SettingsRow(
                        connectedAppsIcon(),
                        title,
                        value,
                        onClick = remember { StateAction(sheetState, 7) }
                    )
                }
            }
        }
    }
}
