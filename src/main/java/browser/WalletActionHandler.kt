/*
 * Runs one of nine callback behaviours chosen by variant, and every branch returns Unit, so an
 * instance can serve as a (Any?) -> Any handler. The four untyped slots flag, result, view and
 * target hold different objects per variant, and each branch casts them back to what its
 * constructor stored. A variant paired with mismatched slots therefore throws ClassCastException.
 * Branches write state holders through .value, pass work to I4.A_2.t or call UI helpers; variant 7
 * also rebuilds multi-frame crypto-hdkey QR payloads across calls in a map held in view.
 */
package browser

import app.wallet.ui3.ImageDownscaleListener
import app.wallet.ui3.RenameWalletLauncher
import app.wallet.ui3.SetFlagFalseCoroutine
import app.wallet.ui3.SetFlagTrueAltCoroutine
import app.wallet.ui3.SetFlagTrueCoroutine
import app.wallet.ui3.UpdateContactCoroutine
import app.wallet.ui4.BtcFormatSwitcher
import app.wallet.ui4.LabelLookupLambda
import app.wallet.query.WalletRepository
import app.ui.actions.ApplicationState
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.view.View
import app.briveno.wallet.core.models.ContactEntity
import app.briveno.wallet.core.models.NFTCategory
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.NotificationService
import app.briveno.wallet.core.services.WalletService
import ui.BrowserUi
import com.google.crypto.tink.shaded.protobuf.o0
import com.google.mlkit.vision.barcode.common.Barcode
import app.wallet.ui2.AppUiUtils
import walletui.WalletUiUtils

internal class WalletActionHandler(
    val flag: Any?,
    val result: Any?,
    val view: Any?,
    val target: Any?,
    val variant: Int,
) : (Any?) -> Any {
    /**
     * Variant 4: result is the first argument to I4.A_2.t, and the contact and app state travel
     * into UpdateContactCoroutine.
     */
    constructor(c: I4.x, d: ApplicationState, e: ContactEntity, b: w0.U_2<Any?>) : this(flag = b, result = c, view = d, target = e, variant = 4)
    constructor(c: NFTCategory, v: View, e: w0.U_2<Any?>, n: w0.X_2) : this(flag = e, result = c, view = v, target = n, variant = 2)
    /**
     * Generic form where kind picks the branch; any kind outside 0..8 falls to the else branch of
     * invoke.
     */
    constructor(viewValue: Any?, targetValue: Any?, flagState: w0.U_2<Any?>, resultState: w0.U_2<Any?>, kind: Int) : this(flag = flagState, result = resultState, view = viewValue, target = targetValue, variant = kind)
    /**
     * Same field mapping as the previous constructor, with flag state taken second instead of
     * third.
     */
    constructor(viewValue: Any?, flagState: w0.U_2<Any?>, targetValue: Any?, resultState: w0.U_2<Any?>, kind: Int) : this(flag = flagState, result = resultState, view = viewValue, target = targetValue, variant = kind)
    constructor(v: String, e: w0.U_2<Any?>, b: w0.U_2<Any?>, et: w0.U_2<Any?>) : this(flag = e, result = b, view = v, target = et, variant = 1)
    /**
     * Variant 0: the session goes in target and the search-text state in result.
     */
    constructor(b: w0.U_2<Any?>, v: View, a: BrowserSession, f: w0.U_2<Any?>) : this(flag = b, result = f, view = v, target = a, variant = 0)

    override fun invoke(input: Any?): Any {
        when (variant) {
            0 -> {
                // flag is cleared before the submit handler receives the view, session, text state
                // and submitted string.
                val field = input as String
                (flag as w0.U_2<Any?>).value = false
                BrowserUi.onSearchSubmit(view as View, target as BrowserSession, result as w0.U_2<String>, field)
                return Unit
            }
            1 -> {
                // Variant 1 copies the string fixed at construction (view) into result and the new
                // input into target.
                val field = input as String
                o0.p(flag as w0.U_2<Any?>, false)
                (result as w0.U_2<Any?>).value = view as String
                (target as w0.U_2<Any?>).value = field
                return Unit
            }
            2 -> {
                // The input is only cast-checked as O0.c_2 and then unused; the haptic constant 0
                // is HapticFeedbackConstants.LONG_PRESS.
                input as O0.c_2
                (flag as w0.U_2<Any?>).value = result as NFTCategory
                (target as w0.X_2).floatValue = 0f
                (view as View).performHapticFeedback(0)
                return Unit
            }
            3 -> {
                // A null Uri returns at once without touching any state.
                val uri = input as Uri?
                if (uri == null) return Unit
                // Any Exception while decoding yields null, leaving all states as they were;
                // ImageDownscaleListener is the decoder's header listener.
                val bitmap: Bitmap? = try {
                    ImageDecoder.decodeBitmap(
                        ImageDecoder.createSource(
                            (view as Context).contentResolver,
                            uri
                        ),
                        ImageDownscaleListener()
                    )
                } catch (_: Exception) {
                    null
                }
                // On success the bitmap goes into flag, target's float is set to 1 and result
                // receives O0.c_2(0L).
                if (bitmap != null) {
                    (flag as w0.U_2<Any?>).value = bitmap
                    AppUiUtils.setFloatState(target as w0.X_2, 1f)
                    (result as w0.U_2<Any?>).value = O0.c_2(0L)
                }
                return Unit
            }
            4 -> {
                val field = input as String
                I4.A_2.t(
                    result as I4.x,
                    null,
                    null,
                    UpdateContactCoroutine(view as ApplicationState, target as ContactEntity, field, flag as w0.U_2<Any?>, null),
                    3
                )
                return Unit
            }
            5 -> {
                val field = input as String
                // flag must hold a WalletEntity or null; a null wallet or a blank name such as "
                // " skips the rename, but result is set to false either way.
                val wallet = (flag as w0.U_2<Any?>).value as WalletEntity?
                if (wallet != null && !field.isBlank()) {
                    I4.A_2.t(view as I4.x, null, null, RenameWalletLauncher(target as WalletService, wallet, field, null), 3)
                }
                (result as w0.U_2<Any?>).value = false
                return Unit
            }
            6 -> {
                val enabled = input as Boolean
                val repository = target as WalletRepository
                val scope = result as I4.x
                if (enabled) {
                    // From API 33 posting notifications needs the POST_NOTIFICATIONS runtime
                    // permission, so without it the permission name goes to view's a and nothing
                    // is launched in this call.
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (NotificationService.hasNotificationPermission(flag as Context)) {
                            I4.A_2.t(scope, null, null, SetFlagTrueAltCoroutine(repository, null), 3)
                        } else {
                            (view as c.h_2).a("android.permission.POST_NOTIFICATIONS")
                        }
                    } else {
                        // Below API 33 there is no runtime notification permission, so enabling
                        // launches directly.
                        I4.A_2.t(scope, null, null, SetFlagTrueCoroutine(repository, null), 3)
                    }
                } else {
                    // Disabling skips the permission check entirely.
                    I4.A_2.t(scope, null, null, SetFlagFalseCoroutine(repository, null), 3)
                }
                return Unit
            }
            7 -> {
                // Only the first barcode is used; an empty list or a missing raw value ends the
                // call.
                val barcode = (input as List<Barcode>).firstOrNull() ?: return Unit
                val rawValue = barcode.rawValue ?: return Unit
                // Once flag is true later frames are ignored; the prefix test is case-insensitive
                // through uppercase().
                if (!((flag as w0.U_2<Any?>).value as Boolean) && rawValue.uppercase().startsWith("UR:CRYPTO-HDKEY/")) {
                    // The lowercase delimiter is tried first, the uppercase one second: for
                    // "UR:CRYPTO-HDKEY/2-3/abc" the first gives "" and the second "2-3/abc".
                    var field = rawValue.substringAfter("crypto-hdkey/", "")
                    if (field.isEmpty()) {
                        field = rawValue.substringAfter("CRYPTO-HDKEY/", "")
                    }
                    // A slash after a leading chunk marks the multi-part form; with no slash the
                    // payload is handled as a single frame.
                    val slashIndex = field.indexOf('/')
                    @Suppress("UNCHECKED_CAST")
                    val callback = target as (Any?) -> Any?
                    if (slashIndex > 0) {
                        // Multi-part form: "<index>-<total>/<body>"
                        val chunk = field.substring(0, slashIndex)
                        val dashIndex = chunk.indexOf('-')
                        if (dashIndex > 0) {
                            // A non-numeric index or total drops the frame; "2-3/abc" yields index
                            // 2, total 3 and body "abc", and result receives the total.
                            val index = chunk.substring(0, dashIndex).toIntOrNull() ?: return Unit
                            val total = chunk.substring(dashIndex + 1).toIntOrNull() ?: return Unit
                            val body = field.substring(slashIndex + 1)
                            (result as w0.U_2<Any?>).value = total
                            @Suppress("UNCHECKED_CAST")
                            val chunks = view as MutableMap<Int, String>
                            // view is the map kept across calls, so frames accumulate over scans
                            // and a repeated index overwrites its earlier body.
                            chunks[index] = body
                            // Completion needs every index in 1..total stored; with total 3 and frames 1,
                            // 2 and 3 stored, indices 1..3 are joined in order.
                            if ((1..total).all { chunks.containsKey(it) }) {
                                // Each index 1..total is converted through LabelLookupLambda over
                                // chunks and concatenated without separator; flag then stops
                                // further frames and the lowercase prefix is restored.
                                val joined = (1..total).joinToString("", transform = LabelLookupLambda(chunks, 0) as (Int) -> CharSequence)
                                (flag as w0.U_2<Any?>).value = true
                                callback("ur:crypto-hdkey/$joined")
                            }
                        }
                    } else {
                        (flag as w0.U_2<Any?>).value = true
                        // A single-frame payload is delivered whole and lowercased, so
                        // "UR:CRYPTO-HDKEY/XYZ" becomes "ur:crypto-hdkey/xyz".
                        val lowercase = rawValue.lowercase()
                        callback(lowercase)
                    }
                }
                return Unit
            }
            8 -> {
                // flag is cleared and the trimmed text is stored in result before onAddressChanged
                // receives that same state.
                val field = input as String
                (flag as w0.U_2<Any?>).value = false
                (result as w0.U_2<Any?>).value = field.trim()
                WalletUiUtils.onAddressChanged(result, view as w0.U_2<Any?>, target as w0.U_2<Any?>)
                return Unit
            }
            else -> {
                // Default branch for every other variant: BtcFormatSwitcher goes to I4.A_2.t with
                // view as first argument, then result is set to false.
                val field = input as String
                I4.A_2.t(
                    view as I4.x,
                    null,
                    null,
                    BtcFormatSwitcher(target as ApplicationState, field, flag as w0.U_2<Any?>, null),
                    3
                )
                (result as w0.U_2<Any?>).value = false
                return Unit
            }
        }
    }
}
