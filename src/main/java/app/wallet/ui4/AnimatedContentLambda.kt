/*
 * Renders one screen of a five-step send flow, chosen by the ordinal of a ScanMode, into the
 * composer that arrives as the third argument. Ordinals 0 and 1 build a padded column, put a
 * ScreenLayout with a header content lambda on top and a HomeScreens section below it. Ordinals 2
 * to 4 hand the shared holders to a SendForms form. Each callback is read back from the composer
 * with L() and is only built and stored with f0 when that read equals w0.l_2.a or a listed input
 * reports a change, so later calls reuse the first callback. Any other ordinal throws C2.c_2.
 */
package app.wallet.ui4

import android.content.Context
import app.wallet.ui3.CameraPermissionAction
import app.wallet.ui3.ChangePinCallback
import app.wallet.ui3.ContactFormAction
import app.wallet.ui3.WalletInputHandler
import data.DataSource
import handlers.ManualOpenAction
import browser.StateSetter as ValueSetter
import app.wallet.ui4.HeaderLambda as HomeContentLambda
import home.HomeItemAction
import home.HomeScreens
import app.onboarding.ThemeColors
import models.Token
import scaffold.ScreenLayouts

/**
 * Renders one send-flow stage chosen by the ScanMode in the second argument. Every stage receives
 * the same w0.U_2<Any?> holders, so all stages read and hand off the same values.
 */
class AnimatedContentLambda(
    private val vm: ThemeColors,
    private val enabled: Boolean,
    private val addContact: () -> Any?,
    private val scanQr: () -> Any?,
    private val send: () -> Any?,
    private val launchCamera: c.h_2,
    private val scope: N4.e_2,
    private val ds: DataSource,
    private val setStage: () -> Any?,
    private val ctx: Context,
    private val statusMessage: w0.U_2<Any?>,
    private val stage: w0.U_2<Any?>,
    private val address: w0.U_2<Any?>,
    private val showAddress: w0.U_2<Any?>,
    private val selectedToken: w0.U_2<Any?>,
    private val amount: w0.U_2<Any?>,
    private val memo: w0.U_2<Any?>,
    private val sendMax: w0.U_2<Any?>,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {
        // Only p2 and p3 are read and p1 and p4 are ignored; a second argument that is not a
        // ScanMode fails here with a ClassCastException.
        val target = p2 as ScanMode
        val composer = p3 as w0.o_2
        // Branches on the ordinal rather than the constant, so reordering the ScanMode entries
        // changes which screen each value shows.
        when (target.ordinal)
        {
            0 ->
                {
                    composer.V(-1676145198)
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(
                            c0.c_2.g(c0.c_2.h(androidx.compose.foundation.layout.c_2.c)), 22f, 0.0f, 2)
                    val measurePolicy = c0.v_2.a(c0.j_2.c, I0.b_2.n, composer, 0)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val materialized = I0.a_2.d(columnModifier, composer)
                    val factory = h1.i.b
                    // Stages 0 and 1 run the same node setup. Z is called, then m(factory) runs
                    // when O is true or i0 otherwise, and X then stores measurePolicy, localMap
                    // and materialized under the h1.i keys e, d and c.
                    composer.Z()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.i0()
                    }
                    w0.d_2.X(measurePolicy, composer, h1.i.e)
                    w0.d_2.X(localMap, composer, h1.i.d)
                    val setHash = h1.i.f
                    // A.n_2.t is called only when O is true or L() no longer equals
                    // compositeKeyHash, so an unchanged hash skips the write.
                    if (composer.O || composer.L() != compositeKeyHash) {
                        A.n_2.t(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    w0.d_2.X(materialized, composer, h1.i.c)
                    // Stage 0 puts a HeaderLambda built from vm and send into the layout, while
                    // stage 1 uses ComposeContentLambda kind 0 under a different key.
                    val content = E0.h_2.b(-213848922, HomeContentLambda(vm, send, 0), composer)
                    ScreenLayouts.ScreenLayout(vm, enabled, addContact, scanQr, content, composer, 24576, 0)
                    c0.c_2.b(androidx.compose.foundation.layout.c_2.e(I0.l_2.a, 12f), composer)
                    composer.V(-1667988656)
                    // HomeItemAction captures ctx, so it is rebuilt whenever i(ctx) is true;
                    // otherwise it is built only when L() returns w0.l_2.a.
                    val contextChanged = composer.i(ctx)
                    var remembered = composer.L()
                    if (contextChanged || remembered === w0.l_2.a) {
                        remembered = HomeItemAction(ctx, statusMessage, stage, 2)
                        composer.f0(remembered)
                    }
                    val onItem = remembered as (Any?) -> Any?
                    composer.q(false)
                    HomeScreens.AssetsSection(vm, enabled, onItem, composer, 0)
                    composer.q(true)
                    composer.q(false)
                }
            1 ->
                {
                    composer.V(-1676126358)
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(
                            c0.c_2.g(c0.c_2.h(androidx.compose.foundation.layout.c_2.c)), 22f, 0.0f, 2)
                    val measurePolicy = c0.v_2.a(c0.j_2.c, I0.b_2.n, composer, 0)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val materialized = I0.a_2.d(columnModifier, composer)
                    val factory = h1.i.b
                    composer.Z()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.i0()
                    }
                    w0.d_2.X(measurePolicy, composer, h1.i.e)
                    w0.d_2.X(localMap, composer, h1.i.d)
                    val setHash = h1.i.f
                    if (composer.O || composer.L() != compositeKeyHash) {
                        A.n_2.t(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    w0.d_2.X(materialized, composer, h1.i.c)
                    // ComposeContentLambda kind 0 expects a ThemeColors? as captured, which vm
                    // satisfies, and it receives stage as its state holder.
                    val content = E0.h_2.b(-285114531, ComposeContentLambda(vm, stage, 0), composer)
                    ScreenLayouts.ScreenLayout(vm, enabled, addContact, scanQr, content, composer, 24576, 0)
                    c0.c_2.b(androidx.compose.foundation.layout.c_2.e(I0.l_2.a, 12f), composer)
                    composer.V(-1667968948)
                    // No input is checked here, so ChangePinCallback(stage, 12) is built only when
                    // L() equals w0.l_2.a and is reused after that, even if a later instance holds
                    // a different stage holder.
                    var remembered = composer.L()
                    if (remembered === w0.l_2.a) {
                        remembered = ChangePinCallback(stage, 12)
                        composer.f0(remembered)
                    }
                    val onClick = remembered as () -> Any?
                    composer.q(false)
                    HomeScreens.HistorySection(vm, enabled, ds, onClick, composer, 3072)
                    composer.q(true)
                    composer.q(false)
                }
            2 ->

                {
                    composer.V(-1676111846)
                    val addressValue = address.value as String?
                    composer.V(-1676106036)
                    // ContactFormAction captures launchCamera, so a true result from
                    // i(launchCamera) forces a new action; the holders it also captures are not
                    // compared.
                    val launcherChanged = composer.i(launchCamera)
                    var remembered = composer.L()
                    if (launcherChanged || remembered === w0.l_2.a) {
                        val action = ContactFormAction(launchCamera, address, showAddress, stage, 2)
                        composer.f0(action)
                        remembered = action
                    }
                    val onPickCamera = remembered as () -> Any?
                    composer.q(false)
                    SendForms.AddContactForm(vm, enabled, addressValue, addContact, scanQr, send, onPickCamera, composer, 0)
                    composer.q(false)
                }
            3 -> {
                composer.V(-1676096828)
                // showAddress must hold a Boolean and a null value fails this cast, while address
                // may be null.
                val showAddressValue = showAddress.value as Boolean
                val addressValue = address.value as String?
                composer.V(-1676091262)
                var rememberedOpen = composer.L()
                if (rememberedOpen === w0.l_2.a) {
                    rememberedOpen = ManualOpenAction(address, stage, 14)
                    composer.f0(rememberedOpen)
                }
                val onManualOpen = rememberedOpen as () -> Any?
                composer.q(false)
                composer.V(-1676088185)
                val launcherChanged = composer.i(launchCamera)
                var rememberedCamera = composer.L()
                if (launcherChanged || rememberedCamera === w0.l_2.a) {
                    rememberedCamera = CameraPermissionAction(launchCamera, 2)
                    composer.f0(rememberedCamera)
                }
                val onOpenCamera = rememberedCamera as () -> Any?
                var rememberedParsed = org.bouncycastle.jcajce.provider.digest.a_2.c(composer, false, -1676085307)
                if (rememberedParsed === w0.l_2.a) {
                    // WalletInputHandler receives the same holders that stage 4 reads, and stage 4
                    // dereferences selectedToken and amount with !!.
                    val handler = WalletInputHandler(selectedToken, amount, memo, address, stage)
                    composer.f0(handler)
                    rememberedParsed = handler
                }
                val onParsed = rememberedParsed as (Any?) -> Any?
                var rememberedBack = org.bouncycastle.jcajce.provider.digest.a_2.c(composer, false, -1676083547)
                if (rememberedBack === w0.l_2.a) {
                    rememberedBack = ChangePinCallback(address, 13)
                    composer.f0(rememberedBack)
                }
                val onBack = rememberedBack as () -> Any?
                composer.q(false)
                SendForms.ManualEntryForm(vm, enabled, showAddressValue, addressValue, addContact, scanQr, onManualOpen,
                        onOpenCamera, onParsed, onBack, composer, 907542528)
                composer.q(false)
            }
            4 -> {
                composer.V(-1676080370)
                // Stage 4 requires selectedToken and amount to be non-null. If either is null when
                // ordinal 4 is shown, !! throws NullPointerException. memo may stay null.
                val token = (selectedToken.value as Token?)!!
                val amountValue = (amount.value as String?)!!
                val memoValue = memo.value as String?
                composer.V(-1676076714)
                var rememberedMemo = composer.L()
                if (rememberedMemo === w0.l_2.a) {
                    rememberedMemo = ValueSetter(memo, 14)
                    composer.f0(rememberedMemo)
                }
                val onMemoChange = rememberedMemo as (Any?) -> Any?
                composer.q(false)
                val sendMaxValue = sendMax.value as Boolean
                val addressValue = address.value as String?
                composer.V(-1676069631)
                // Uses or rather than ||, so i(scope), i(ds) and g(setStage) are all evaluated on
                // every call, and any one of them returning true rebuilds the send action.
                val inputsChanged = composer.i(scope) or composer.i(ds) or composer.g(setStage)
                var rememberedSend = composer.L()
                if (inputsChanged || rememberedSend === w0.l_2.a) {
                    // TokenListAction captures nine values, but only scope, ds and setStage are
                    // checked for change; the five holders are not compared.
                    rememberedSend = TokenListAction(scope, ds, setStage, sendMax, address, selectedToken, amount, memo, statusMessage)
                    composer.f0(rememberedSend)
                }
                val onSend = rememberedSend as () -> Any?
                var rememberedBack = org.bouncycastle.jcajce.provider.digest.a_2.c(composer, false, -1676067957)
                if (rememberedBack === w0.l_2.a) {
                    // Like the other back callbacks, TokenFormCallback is built once and no input
                    // is checked.
                    rememberedBack = TokenFormCallback(selectedToken, amount, address, stage, 0)
                    composer.f0(rememberedBack)
                }
                val onBack = rememberedBack as () -> Any?
                composer.q(false)
                SendForms.TokenSendForm(vm, enabled, token, amountValue, memoValue, onMemoChange, sendMaxValue, addressValue,
                        addContact, scanQr, onSend, onBack, composer, 196608, 48)
                composer.q(false)
            }
            else -> {
                // An ordinal above 4 still calls V and q(false) before C2.c_2(0) is thrown, so the
                // call never reaches the Unit return.
                composer.V(-1676144681)
                composer.q(false)
                throw C2.c_2(0)
            }
        }
        return Unit
    }
}
