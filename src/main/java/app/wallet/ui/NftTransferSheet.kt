/*
 * Renders an NFT transfer form whose invoke draws into a caller's column, while the caller owns
 * every piece of mutable state and passes it in as MutableState holders. The recipient area
 * switches between three branches driven by isLoading and isError. The text field and the paste
 * button pass the same comment, wallet scope and state holders to onRecipientChanged and
 * pasteRecipient, so those two calls are what move the form between branches. The send button does
 * no work itself: it only raises onSend, and isSubmitting swaps its label for a spinner. isSending
 * picks between two sets of label strings throughout.
 */
package app.wallet.ui

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.NFTItem
import components.ActionButton
import components.GlassCard as ContentCard
import theme.AppFonts
import theme.BrowserUi
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own. Every MutableState field is read during composition, so writes to it
 * from these callbacks or from outside recompose the sheet. isSending, image, nftItem and the
 * colors are fixed for the life of an instance, so changing them needs a new NftTransferSheet.
 */
class NftTransferSheet(
    private val isSending: Boolean,
    private val viewModel: FocusManager,
    private val textColor: Color,
    private val wallet: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val image: Bitmap?,
    private val nftItem: NFTItem,
    private val context: Context,
    private val comment: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
    private val isError: MutableState<Boolean>,
    private val showPopup: MutableState<String?>,
    private val isProcessing: MutableState<Boolean>,
    private val warning: MutableState<String?>,
    private val rootView: View,
    private val isSubmitting: MutableState<Boolean>,
    private val onSend: MutableState<Boolean>
) {
    /**
     * Declared as an operator so a caller inside a ColumnScope can write sheet(this) as if the
     * instance were a composable function.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Shared base modifier. Chains such as fullWidth.padding(...) build new modifiers and
        // leave this one unchanged, so it can be reused below.
        val fullWidth = Modifier.fillMaxWidth()
        // The same title is reused as the action button label further down, so the header and the
        // button always read alike for a given isSending.
        val title = if (isSending) "\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c NFT" else "Transfer NFT"
        // The whole form scrolls vertically, so a long warning or a tall recipient card stays
        // reachable on short screens. The bottom padding leaves 48dp below the last element.
        Column(
            modifier = fullWidth
                .verticalScroll(rememberScrollState())
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = 48.dp
                )
        ) {
            Row(
                modifier = fullWidth,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    color = BrowserUi.getHintColor(),
                    style = TextStyle(
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.primary
                    )
                )
                // onDismiss is passed straight through. Closing here resets none of the
                // MutableState holders, so their values remain with the caller.
                IconButton(onClick = onDismiss) {
                    CloseIcon(isSending)
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier.padding(bottom = 20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(10.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // A non-null Bitmap is cropped to fill the 48dp rounded square. With a null
                    // image, a faintly tinted box shows the category icon instead.
                    if (image != null) {
                        val bitmap = image
                        Image(
                            bitmap = bitmap.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // Placeholder with the category icon when no preview image is loaded
                        Box(
                            modifier = Modifier.fillMaxSize().background(
                                color = BrowserUi.getSecondaryTextColor()
                                    .copy(alpha = 0.1f)
                            ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The icon is chosen by categoryIcon from the item's category and
                            // tinted with textColor at half alpha.
                            Icon(
                                imageVector = categoryIcon(nftItem.category),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = textColor.copy(alpha = 0.5f)
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.width(12.dp))
                Column {
                    Text(
                        text = nftItem.displayName,
                        color = BrowserUi.getHintColor(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFonts.primary
                        )
                    )
                    // Copied into a local so the null check smart-casts it. When the name is null,
                    // the second line is left out and the display name stands alone in the column.
                    val collectionName = nftItem.collectionName
                    if (collectionName != null) {
                        Text(
                            text = collectionName,
                            color = BrowserUi.getSecondaryTextColor(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontFamily = AppFonts.primary
                            )
                        )
                    }
                }
            }
            // The section label switches on isSending like the title. It is a plain Text with no
            // link to the field or the cards below.
            Text(
                text = if (isSending) "\u041f\u041e\u041b\u0423\u0427\u0410\u0422\u0415\u041b\u042c" else "RECIPIENT",
                modifier = Modifier.padding(bottom = 6.dp),
                color = BrowserUi.getSecondaryTextColor(),
                style = TextStyle(
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFonts.primary,
                    letterSpacing = 0.5.sp
                )
            )
            // Arrangement.End places the paste button alone at the right edge, above the recipient
            // area.
            Row(
                modifier = fullWidth.padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Pasting bypasses the text field's onValueChange. The clipboard path goes through
                // pasteRecipient, which gets the same holders, so both input routes can drive the
                // same branch switch below.
                IconButton(
                    onClick = {
                        pasteRecipient(
                            context,
                            comment,
                            wallet,
                            isLoading,
                            isError,
                            showPopup,
                            isProcessing,
                            isSending,
                            warning
                        )
                    }
                ) {
                    PasteIcon(textColor, isSending)
                }
            }
            // Recipient: resolved card, error card or the address input
            if (isLoading.value) {
                // isLoading is checked before isError. If both are true, the resolved card is
                // shown and the error card is not.
                ContentCard(cornerRadius = 12.dp) {
                    ResolvedRecipient(rootView, showPopup, comment, isProcessing, isLoading, isError, warning)
                }
            } else if (isError.value) {
                ContentCard(cornerRadius = 12.dp) {
                    // The error card gets the writable holders for comment, isLoading, isError and
                    // the others, rather than read-only values.
                    RecipientError(
                        textColor,
                        isSending,
                        rootView,
                        comment,
                        isProcessing,
                        isLoading,
                        isError,
                        showPopup,
                        warning
                    )
                }
            } else {
                // The field is controlled: its text comes only from comment.value, and
                // onValueChange does not write that state directly. Typed text therefore appears
                // only if onRecipientChanged stores it in comment. The keyboard is Ascii with a
                // Done action, and Done only clears focus through viewModel; it submits nothing.
                OutlinedTextField(
                    value = comment.value,
                    onValueChange = { input ->
                        onRecipientChanged(
                            input,
                            comment,
                            wallet,
                            isLoading,
                            isError,
                            showPopup,
                            isProcessing,
                            isSending,
                            warning
                        )
                    },
                    modifier = fullWidth,
                    textStyle = TextStyle(
                        color = BrowserUi.getHintColor(),
                        fontSize = 13.sp,
                        fontFamily = AppFonts.secondary
                    ),
                    placeholder = { RecipientPlaceholder(isSending) },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Ascii,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { viewModel.clearFocus() }),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        cursorColor = textColor,
                        focusedBorderColor = textColor,
                        unfocusedBorderColor = BrowserUi.getSecondaryTextColor().copy(alpha = 0.2f)
                    )
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = fullWidth,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = if (isSending) "\u041a\u043e\u043c\u0438\u0441\u0441\u0438\u044f \u0441\u0435\u0442\u0438" else "Network Fee",
                    color = BrowserUi.getSecondaryTextColor(),
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontFamily = AppFonts.primary
                    )
                )
                // The fee is a fixed literal shown for every item and recipient; nothing here
                // computes it.
                Text(
                    text = "~0.05 TON",
                    color = BrowserUi.getIconColor(),
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFonts.primary
                    )
                )
            }
            // Read into a local so the null check smart-casts. A null warning drops the 12dp
            // spacer, icon and text entirely, so the button moves up when the warning clears.
            val warningText = warning.value
            if (warningText != null) {
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.Warning,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = BrowserUi.getWarningColor()
                    )
                    Text(
                        text = warningText,
                        color = BrowserUi.getWarningColor(),
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontFamily = AppFonts.primary
                        )
                    )
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            // While a submit is running, the button label is the empty string and the spinner
            // below is the only progress cue.
            val text = if (!isSubmitting.value) title else ""
            val loading = isLoading.value
            // The button is enabled only when isLoading is true and no submit is running. For
            // example, isLoading=true with isSubmitting=false enables it, while isLoading=false or
            // isSubmitting=true disables it. isError is not consulted.
            val canSend = loading && !isSubmitting.value
            // The click only sets onSend to true, and nothing in this sheet sets it back to false.
            ActionButton(
                text = text,
                onClick = {
                    onSend.value = true
                },
                enabled = canSend
            )
            // The spinner sits centered in its own full-width box under the button, only while
            // isSubmitting is true.
            if (isSubmitting.value) {
                Box(
                    modifier = fullWidth,
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = textColor
                    )
                }
            }
        }

    }
}
