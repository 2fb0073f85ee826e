/*
 * Packs many small UI callbacks into one function object. The kind field selects the branch, and
 * first and second carry that branch's arguments, whose types differ per kind and are recovered by
 * unchecked casts. Typical branches forward an item's field to a callback, start an activity,
 * touch the clipboard or reset Compose state. Arguments that do not match the kind fail with
 * ClassCastException, and only when the object is invoked.
 */
package app.ui.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.ContactAddress
import app.briveno.wallet.core.models.NetworkKey
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.TONAPIClient
import app.onboarding.ItemWrapper
import app.onboarding.TokenItem
import app.wallet.query.LanguageOption
import app.wallet.ui4.SendAssetItem
import bitcoin.BitcoinAddressType
import browser.Bookmark
import browser.BrowserHistoryItem
import browser.BrowserSession
import browser.BrowserTab
import store.WalletStore
import input.WalletUiUtils

class ActionRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Unit {
    /**
     * Shortcut for kind 9: it stores the string as first and the callback as second, so invoking
     * calls callback(value).
     */
    constructor(value: String, callback: (String) -> Any?) : this(9, value, callback)

    override fun invoke() {
        // Any kind outside 0 to 21 falls to the last branch, which treats first as a WalletEntity
        // callback.
        when (kind) {
            0 -> {
                // Kind 0 does nothing when first is already "wallet"; otherwise it asks the store
                // to switch to "wallet".
                if (first as String? != "wallet") {
                    val store = second as WalletStore
                    store.switchTo("wallet", WalletStoreAction(store, 0))
                }
            }
            1 -> {
                (first as (String) -> Any?).invoke((second as AddressItem).address)
            }
            2 -> {
                // Clears the selection only once the flag in second has turned false.
                if (!(second as MutableState<Boolean>).value) {
                    (first as SelectionModel).selection.value = null
                }
            }
            3 -> {
                (first as (String) -> Any?).invoke((second as Bookmark).url)
            }
            4 -> {
                // Hides the keyboard on the given view before emptying the session's closed-tab
                // list.
                WalletUiUtils.hideKeyboard(first as View)
                (second as BrowserSession).closedTabs.clear()
            }
            5 -> {
                (first as (String) -> Any?).invoke((second as BrowserHistoryItem).url)
            }
            6 -> {
                // Shares the tab's current URL as plain text through a chooser with no title.
                val intent = Intent("android.intent.action.SEND")
                intent.setType("text/plain")
                intent.putExtra("android.intent.extra.TEXT", (second as BrowserTab).currentUrl())
                (first as Context).startActivity(
                    Intent.createChooser(
                        intent,
                        null as CharSequence?,
                    )
                )
            }
            7 -> {
                val activeTab = (first as BrowserSession).findActiveTab()
                // Navigates back inside the active tab's WebView when the tab reports that it can
                // go back. With no active tab, or no history, the second callback runs instead. If
                // the tab state says yes but the WebView disagrees, nothing happens.
                if (activeTab != null && activeTab.canGoBack.value) {
                    val webView = activeTab.webView
                    if (webView.canGoBack()) {
                        webView.goBack()
                    }
                } else {
                    (second as () -> Any?).invoke()
                }
            }
            // Clears the state in first and resets the float value in second to zero.
            8 -> {
                (first as MutableState<Any?>).value = null
                (second as w0.X_2).floatValue = 0.0f
            }
            9 -> {
                (second as (String) -> Any?).invoke(first as String)
            }
            10 -> {
                (first as (TokenItem) -> Any?).invoke(second as TokenItem)
            }
            11 -> {
                (first as (LanguageOption) -> Any?).invoke((second as ItemWrapper).option)
            }
            // Passes the contact's address together with the base chain of its network key; second
            // is smart-cast after the first cast.
            12 -> {
                (first as (String, Blockchain) -> Any?).invoke(
                    (second as ContactAddress).address,
                    second.networkKey.baseChain,
                )
            }
            13 -> {
                (first as (NetworkKey) -> Any?).invoke(second as NetworkKey)
            }
            // The dialog flag is cleared before the system notification settings page for this
            // app's package is opened.
            14 -> {
                (second as MutableState<Boolean>).value = false
                val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                intent.putExtra("android.provider.extra.APP_PACKAGE", (first as Context).packageName)
                (first as Context).startActivity(intent)
            }
            15 -> {
                (first as (Any?) -> Any?).invoke(second)
            }
            16 -> {
                // Reads the first item of the primary clip and trims it. The callback runs only
                // when something non-blank remains, so "  abc \n" becomes "abc", while an empty or
                // absent clip is ignored.
                val clipboardManager = (first as Context).getSystemService("clipboard") as ClipboardManager
                val primaryClip = clipboardManager.primaryClip
                val item = primaryClip?.getItemAt(0)
                val text = item?.text?.toString()
                val trimmed = if (text != null) {
                    text.trim().toString()
                } else {
                    null
                }
                if (!trimmed.isNullOrEmpty()) {
                    (second as (String) -> Any?).invoke(trimmed)
                }
            }
            17 -> {
                (first as (Blockchain, String?) -> Any?).invoke(
                    (second as SendAssetItem).chain,
                    second.contract,
                )
            }
            18 -> {
                (first as (String) -> Any?).invoke((second as BitcoinAddressType).value)
            }
            19 -> {
                (first as (TONAPIClient.TONTransaction) -> Any?).invoke(second as TONAPIClient.TONTransaction)
            }
            20 -> {
                (second as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText("Address", first as String)
                )
            }
            21 -> {
                // Opens a web page built by appending the transaction hash to a fixed URL, using
                // an ACTION_VIEW intent.
                val uri = Uri.parse(
                    "https://tonviewer.com/transaction/" + (first as TONAPIClient.TONTransaction).hash
                )
                val intent = Intent("android.intent.action.VIEW", uri)
                (second as Context).startActivity(intent)
            }
            else -> {
                (first as (WalletEntity) -> Any?).invoke(second as WalletEntity)
            }
        }
    }
}
