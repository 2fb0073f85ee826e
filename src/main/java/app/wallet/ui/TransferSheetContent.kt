/*
 * Renders one of two transfer bottom-sheet layouts from a single object whose fields are shared
 * between the layouts. Each constructor stores its arguments in the same untyped slots and fixes
 * the variant. renderSheet then dispatches on that variant to a private renderer, which casts the
 * slots back to the types its constructor put there. The confirm layout previews an NFT and hands
 * its states, view, scope and view model to a remembered swipe action, and its Cancel only hides
 * the sheet through the visibility state. The review layout shows the amount, the fiat total and
 * the transfer details, and its swipe and Cancel call the stored callbacks directly.
 */
package app.wallet.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.NFTItem
import app.ui.actions.AppViewModel
import coil.compose.AsyncImage
import theme.textPrimary as primaryTextColor
import theme.textSecondary as secondaryTextColor
import theme.textTertiary as tertiaryTextColor
import components.GlassCard as DetailsCard
import components.GlassCard as SurfaceCard
import components.SwipeToConfirmButton
import kotlinx.coroutines.CoroutineScope
import theme.BodyFontFamily as bodyFontFamily
import theme.HeadingFontFamily as displayFontFamily

// Содержимое нижнего листа перевода: вариант 0 подтверждает отправку NFT, вариант 1 показывает проверку перевода
class TransferSheetContent {

    /**
     * Must be called inside a Column, since it is an extension on ColumnScope, though neither
     * branch uses that scope.
     */
    @Composable
    fun ColumnScope.renderSheet() {
        // Variant 0 is set only by the NFT constructor and the review constructor sets 1; any
        // non-zero value would also land in the review branch.
        when (variant) {
            0 -> renderConfirm()
            else -> renderReview()
        }
    }

    @Composable
    private fun renderConfirm() {
        // These casts hold only because the NFT constructor filled each slot with the matching
        // type: primary holds the signing state, chain the recipient state, detail the comment
        // state, and so on. Calling this on a review instance would throw ClassCastException at
        // the first cast.
        val signingState = primary as MutableState<*>
        val recipientState = chain as MutableState<*>
        val commentState = detail as MutableState<*>
        // The Boolean type argument is erased at runtime, so this cast cannot be checked; the
        // Cancel button below writes false into this state.
        @Suppress("UNCHECKED_CAST")
        val sheetVisibleState = secondary as MutableState<Boolean>
        val resultState = fiat as MutableState<*>
        val errorState = from as MutableState<*>
        // Non-null casts: in this variant these slots are always set from non-null constructor
        // parameters.
        val context = extra as Context
        val nft = to as NFTItem
        val view = note as View
        val scope = anchor as CoroutineScope
        val appViewModel = subtitle as AppViewModel

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Заголовок
            Text(
                text = if (russian) "Подтвердите перевод" else "Confirm Transfer",
                color = primaryTextColor(),
                style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = bodyFontFamily)
            )

            Spacer(Modifier.height(24.dp))
            // The recipient and comment states are passed as they are, so the preview and the
            // swipe action work on the same state objects.
            SurfaceCard(Modifier.fillMaxWidth(), 16.dp) {
                NftTransferPreview(nft, russian, recipientState, commentState)
            }
            Spacer(Modifier.height(32.dp))
            // Swipe to sign
            val onSwipe = remember(signingState, context, russian, nft, view, scope, appViewModel, onConfirm, onCancel) {
                NftSwipeSignAction(
                    sheetVisibleState, context, russian, nft, signingState, resultState, errorState,
                    recipientState, commentState, view, scope, appViewModel, onConfirm, onCancel
                )
            }
            SwipeToConfirmButton(
                if (russian) "Свайпните для подписи" else "Swipe to sign",
                accentColor,
                Modifier.fillMaxWidth().padding(horizontal = 4.dp),
                onSwipe
            )
            Spacer(Modifier.height(4.dp))

            // Текст с требованием биометрии
            Text(
                text = if (russian) "Потребуется биометрия или PIN устройства" else "Biometrics or device PIN required",
                style = TextStyle(
                    color = secondaryTextColor().copy(alpha = 0.6f),
                    fontSize = 11.sp,
                    fontFamily = bodyFontFamily
                )
            )
            Spacer(Modifier.height(12.dp))
            // Cancel here closes the sheet by writing false to the shared visibility state and
            // does not call onCancel, whereas the review layout's Cancel does.
            TextButton(onClick = { sheetVisibleState.value = false }) {
                Text(if (russian) "Отмена" else "Cancel")
            }
        }
    }

    @Composable
    private fun renderReview() {
        // The slots are read as the review constructor set them: primary is the icon URL, chain
        // the blockchain and fiat the fiat total. The nullable casts accept the nulls that
        // constructor allows, while blockchain is non-null there.
        val iconUrl = primary as String?
        val blockchain = chain as Blockchain
        val fiatTotal = fiat as String?

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 40.dp)
                .navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(6.dp))
            // Заголовок
            Text(
                text = if (russian) "Проверьте перевод" else "Review transfer",
                style = TextStyle(
                    color = primaryTextColor(),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = bodyFontFamily
                )
            )

            Spacer(Modifier.height(22.dp))

            // A non-null icon URL is loaded as a circular remote image; otherwise the blockchain's
            // bundled icon resource is drawn at the same 46 dp size.
            if (iconUrl != null) {
                AsyncImage(
                    model = iconUrl,
                    contentDescription = null,
                    modifier = Modifier.size(46.dp).clip(CircleShape)
                )
            } else {
                // Color.Unspecified turns off tinting, so the resource keeps its own colors.
                Icon(
                    painter = painterResource(blockchain.iconResId),
                    contentDescription = null,
                    modifier = Modifier.size(46.dp),
                    tint = Color.Unspecified
                )
            }
            Spacer(Modifier.height(10.dp))
            // Amount and symbol are joined by one space, for example "0.25" and "ETH" give "0.25
            // ETH".
            Text(
                text = (detail as String?) + " " + (secondary as String?),
                style = TextStyle(
                    color = primaryTextColor(),
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = displayFontFamily
                )
            )
            // A null fiat total hides both this approximate line and the Total row further down.
            if (fiatTotal != null) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = "≈ $fiatTotal",
                    style = TextStyle(
                        color = tertiaryTextColor(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = bodyFontFamily
                    )
                )
            }
            Spacer(Modifier.height(24.dp))
            // The details card gets fromName, fromAddress, toAddress, networkName, blockchain,
            // accent color, feeAmount and feeFiat, read back from from, extra, to, note, chain,
            // anchor and subtitle in the slots where the review constructor stored them.
            DetailsCard(Modifier.fillMaxWidth().padding(horizontal = 24.dp), 18.dp) {
                TransferReviewDetails(
                    russian,
                    from as String?,
                    extra as String?,
                    to as String?,
                    note as String?,
                    blockchain,
                    accentColor,
                    anchor as String?,
                    subtitle as String?
                )
            }
            if (fiatTotal != null) {
                Spacer(Modifier.height(16.dp))
                // --- Row: Total ---
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 30.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = if (russian) "Итого" else "Total",
                        style = TextStyle(
                            color = primaryTextColor(),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = bodyFontFamily
                        )
                    )
                    // The weighted spacer takes all leftover width, which pushes the total amount
                    // to the right edge of the row.
                    Spacer(Modifier.weight(1f))
                    Text(
                        text = fiatTotal,
                        style = TextStyle(
                            color = primaryTextColor(),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = displayFontFamily
                        )
                    )
                }
            }

            // Unlike the confirm layout, this swipe only invokes onConfirm, and no states, scope
            // or view model are involved.
            Spacer(Modifier.height(28.dp))
            // --- SwipeToConfirmButton ---
            SwipeToConfirmButton(
                if (russian) "Свайпните для подписи" else "Swipe to sign",
                accentColor,
                Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                { onConfirm() }
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = if (russian) "Потребуется биометрия или PIN устройства" else "Biometrics or device PIN required",
                style = TextStyle(
                    color = secondaryTextColor().copy(alpha = 0.6f),
                    fontSize = 11.sp,
                    fontFamily = bodyFontFamily
                )
            )
            // In the Cancel label below, clip comes before clickable so the press ripple is
            // rounded. Padding comes after clickable, so the touch area includes the 16 by 8 dp
            // around the text.
            Spacer(Modifier.height(12.dp))
            // --- Кнопка "Отмена" ---
            Text(
                text = if (russian) "Отмена" else "Cancel",
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onCancel() }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                style = TextStyle(
                    color = secondaryTextColor(),
                    fontSize = 14.sp,
                    fontFamily = bodyFontFamily
                )
            )
        }
    }

    /**
     * Set by both constructors; it picks Russian or English for every label in both layouts.
     */
    val russian: Boolean
    val accentColor: Color
    /**
     * The eleven Any? slots from here down carry different values per variant. For example,
     * primary is signingState in variant 0 and iconUrl in variant 1, secondary is
     * sheetVisibleState or symbol, and fiat is resultState or fiatTotal.
     */
    val primary: Any?
    val secondary: Any?
    val detail: Any?
    val chain: Any?
    val anchor: Any?
    val from: Any?
    val extra: Any?
    val to: Any?
    val note: Any?
    val fiat: Any?
    val subtitle: Any?
    val onConfirm: () -> Unit
    val onCancel: () -> Unit
    /**
     * Only 0 or 1, assigned by the constructors; it decides which cast pattern the renderers apply
     * to the shared slots.
     */
    val variant: Int

    /**
     * NFT confirm variant: all fifteen parameters are kept, with the states, context, NFT, view,
     * scope and view model placed in the shared slots that renderConfirm reads back.
     */
    constructor(
        russian: Boolean,
        accentColor: Color,
        signingState: MutableState<*>,
        context: Context,
        nft: NFTItem,
        view: View,
        scope: CoroutineScope,
        appViewModel: AppViewModel,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        recipientState: MutableState<*>,
        commentState: MutableState<*>,
        sheetVisibleState: MutableState<Boolean>,
        resultState: MutableState<*>,
        errorState: MutableState<*>,
    ) {
        // The class has no primary constructor or initializers, so every val must be assigned
        // exactly once in each secondary constructor, or the code does not compile.
        this.variant = 0
        this.russian = russian
        this.accentColor = accentColor
        this.primary = signingState
        this.extra = context
        this.to = nft
        this.note = view
        this.anchor = scope
        this.subtitle = appViewModel
        this.onConfirm = onConfirm
        this.onCancel = onCancel
        this.chain = recipientState
        this.detail = commentState
        this.secondary = sheetVisibleState
        this.fiat = resultState
        this.from = errorState
    }

    /**
     * Review variant: every parameter except russian, blockchain, accentColor and the two
     * callbacks may be null, and renderReview casts accordingly.
     */
    constructor(
        russian: Boolean,
        iconUrl: String?,
        blockchain: Blockchain,
        amount: String?,
        symbol: String?,
        fiatTotal: String?,
        accentColor: Color,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        fromName: String?,
        fromAddress: String?,
        toAddress: String?,
        networkName: String?,
        feeAmount: String?,
        feeFiat: String?,
    ) {
        // Variant 1 selects renderReview; the slot assignments below must stay aligned with the
        // casts in that function and with the argument order passed to TransferReviewDetails.
        this.variant = 1
        this.russian = russian
        this.primary = iconUrl
        this.chain = blockchain
        this.detail = amount
        this.secondary = symbol
        this.fiat = fiatTotal
        this.accentColor = accentColor
        this.onConfirm = onConfirm
        this.onCancel = onCancel
        this.from = fromName
        this.extra = fromAddress
        this.to = toAddress
        this.note = networkName
        this.anchor = feeAmount
        this.subtitle = feeFiat
    }
}
