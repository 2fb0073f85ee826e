package app.wallet.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.ContactEntity
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.BalanceService
import app.briveno.wallet.core.services.EVMChainConfig
import haptics.HapticType as ClickFeedback
import app.wallet.format.TransactionFormatter
import components.feedbackClickable
import theme.BrowserUi
import theme.HeadingFontFamily as AmountFontFamily
import theme.BodyFontFamily as LabelFontFamily
import theme.LocalDarkTheme as LocalIsDarkTheme
import java.math.BigDecimal

@Composable
fun TokenRow(
    item: SendAssetItem,
    isSelected: Boolean,
    highlight: Boolean,
    action: () -> Unit,
) {
    val chain = item.chain
    val chainColor = BrowserUi.walletChainColor(chain)
    // Sub-token rows are indented further than native rows so they read as children of the native
    // row above.
    val hPad = if (item.isSubToken) 44.dp else 16.dp
    // The selection tint takes precedence over the sub-token tint. Native rows are transparent
    // unless selected.
    val bg = if (isSelected) chainColor.copy(alpha = 0.12f)
    else if (item.isSubToken) Color(0xFF78A0C8).copy(alpha = if (highlight) 0.05f else 0.04f)
    else Color.Transparent
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(bg)
            .feedbackClickable(feedback = ClickFeedback.Select) { action() }
            .padding(start = hPad, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Native rows pass no imageUrl, so their icon comes from the chain alone.
        TokenIcon(chain, imageUrl = if (item.isSubToken) item.imageUrl else null, size = if (item.isSubToken) 34f else 42f)
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                item.name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    fontFamily = LabelFontFamily,
                    fontSize = if (item.isSubToken) 14.sp else 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = BrowserUi.hintColor(),
                ),
            )
            Text(
                item.symbol,
                maxLines = 1,
                style = TextStyle(fontSize = 12.sp, color = BrowserUi.secondaryTextColor(), fontFamily = LabelFontFamily),
            )
        }
        Text(
            "${TransactionFormatter.cryptoAmount(item.balance)} ${item.symbol}",
            style = TextStyle(
                fontFamily = AmountFontFamily,
                fontSize = if (item.isSubToken) 14.sp else 15.sp,
                fontWeight = FontWeight.SemiBold,
                color = BrowserUi.hintColor(),
            ),
        )
        if (isSelected) Icon(Icons.Default.Check, null, modifier = Modifier.size(18.dp), tint = chainColor)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssetSelector(
    balanceService: BalanceService,
    entity: WalletEntity?,
    chain: Blockchain?,
    label: String?,
    isSelected: Boolean,
    onSelect: (Blockchain, String?) -> Unit,
    action: () -> Unit,
) {
    val isDark = LocalIsDarkTheme.current
    // With the partial state skipped, the sheet opens fully expanded and closes in a single step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // These snapshots serve as remember keys. Keys compare by map equality, so the list is rebuilt
    // only when token contents change.
    val jettons = balanceService.jettons.toMap()
    val evmTokens = balanceService.evmTokens.toMap()
    val tronTokens = balanceService.tronTokens.toMap()
    val entityId = entity?.id
    // Native asset of every chain the wallet has an address on, followed by that chain's tokens with a positive balance.
    val items = remember(jettons, evmTokens, tronTokens, entityId) {
        // Chains follow Blockchain.entries order. A null entity or an empty address skips that
        // chain, so a null entity gives an empty list.
        val chains = Blockchain.entries.filter { (entity?.address(it) ?: "").isNotEmpty() }
        buildList {
            for (c in chains) {
                add(SendAssetItem(c, null, c.ticker, c.displayName, balanceService.amount(c), null, false))
                // A non-null config marks an EVM chain. Only those chains list tokens from
                // evmTokens.
                val config = EVMChainConfig.fromBlockchain(c)
                if (config != null) {
                    (balanceService.evmTokens[c.rawValue] ?: emptyList()).forEach { token ->
                        val amount = token.balanceRawInteger.toBigDecimalOrNull()?.let { raw ->
                            val divisor = BigDecimal.TEN.pow(token.tokenDecimals.coerceIn(0, 36))
                            // Dividing by a power of ten always gives an exact result, so the
                            // plain divide needs no rounding mode. For example, raw 1500000 with 6
                            // decimals gives 1.5.
                            raw.divide(divisor).toDouble()
                        } ?: 0.0
                        // A balance that fails to parse counts as 0.0, so that token is dropped
                        // along with zero-balance tokens and tokens with no contract address.
                        if (amount > 0.0 && token.contractAddress != null) {
                            add(
                                SendAssetItem(
                                    c,
                                    token.contractAddress,
                                    token.tokenSymbol,
                                    token.tokenName,
                                    amount,
                                    token.thumbnail,
                                    true,
                                ),
                            )
                        }
                    }
                }
                // Jettons are looked up under the literal key "ton", not under c.rawValue like the
                // other token maps.
                if (c == Blockchain.TON) {
                    (balanceService.jettons["ton"] ?: emptyList()).forEach { jetton ->
                        if (jetton.amount > 0.0) {
                            // For jettons, the contract slot holds the jetton wallet address.
                            add(SendAssetItem(c, jetton.walletAddress, jetton.symbol, jetton.name, jetton.amount, jetton.imageURL, true))
                        }
                    }
                }
                if (c == Blockchain.TRON) {
                    (balanceService.tronTokens[c.rawValue] ?: emptyList()).forEach { token ->
                        if (token.amount > 0.0) {
                            add(SendAssetItem(c, token.contractAddress, token.symbol, token.name, token.amount, token.logoUrl, true))
                        }
                    }
                }
            }
        }
    }
    val containerColor = if (LocalIsDarkTheme.current) Color(0xFF0E1220) else Color(0xFFF5F6F8)

    ModalBottomSheet(
        onDismissRequest = action,
        sheetState = sheetState,
        containerColor = containerColor,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // The list stays between 200 and 420 dp tall whatever the item count, so an empty list
        // still shows a sheet of usable size.
        LazyColumn(Modifier.fillMaxWidth().heightIn(max = 420.dp).defaultMinSize(minHeight = 200.dp).padding(bottom = 16.dp)) {
            // A sub-token counts as selected when its symbol equals label on the same chain. Two
            // tokens sharing a symbol on one chain would both show as selected. The native row is
            // selected only when label is null.
            items(items) { item ->
                TokenRow(item, isSelected = chain == item.chain && (if (item.isSubToken) label == item.symbol else label == null), highlight = isDark) {
                    // Only the symbol is passed back, never the contract address. A null second
                    // argument means the chain's native asset.
                    onSelect(item.chain, if (item.isSubToken) item.symbol else null)
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactPicker(
    contacts: List<ContactEntity>,
    chain: Blockchain,
    isSelected: Boolean,
    onSelect: (Blockchain, String) -> Unit,
    action: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Each contact paired with its first address on the chosen chain; contacts without one are left out.
    val items = remember(chain, contacts) {
        contacts.mapNotNull { contact ->
            val networkAddress = contact.addresses.find { it.networkKey.baseChain == chain } ?: return@mapNotNull null
            contact to networkAddress
        }
    }
    val containerColor = if (LocalIsDarkTheme.current) Color(0xFF0E1220) else Color(0xFFF5F6F8)

    ModalBottomSheet(
        onDismissRequest = action,
        sheetState = sheetState,
        containerColor = containerColor,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        LazyColumn(Modifier.fillMaxWidth().heightIn(max = 420.dp).defaultMinSize(minHeight = 200.dp).padding(bottom = 16.dp)) {
            items(items) { item ->
                ContactRow(contact = item.first, address = item.second, highlight = false) {
                    onSelect(chain, item.second.address)
                }
            }
        }
    }
}
