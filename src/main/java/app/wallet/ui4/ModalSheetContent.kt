/*
 * Supplies the body of a modal sheet. It emits a column layout whose measure policy, composition
 * locals, key hash and modifier are written into the composer. It then calls send.SendSheet with
 * the blockchain, view model, theme flag, fragment manager and address. The send action is a
 * BrowserTabTask built from the view model and the dismiss and confirm callbacks. It is cached in
 * the composer so that recompositions reuse it.
 */
package app.wallet.ui4

import androidx.fragment.app.C_2
import app.briveno.wallet.core.models.Blockchain
import app.ui.actions.AppViewModel
import browser.BrowserTabTask

class ModalSheetContent(
    val blockchain: Blockchain,
    val viewModel: AppViewModel,
    val isLightTheme: Boolean,
    val fragmentManager: C_2,
    val address: String,
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit
) : Function3<c0.y_2, w0.o_2, Int, Unit> {

    override fun invoke(sheetScope: c0.y_2, composer: w0.o_2, changed: Int) {
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.Q()
        } else {
            // Column layout hosting the send sheet.
            val modifier = c0.c_2.h(I0.l_2.a)
            val measurePolicy = c0.v_2.a(c0.j_2.c, I0.b_2.n, composer, 0)
            val compoundKeyHash = composer.P
            val localMap = composer.n()
            val materializedModifier = I0.a_2.d(modifier, composer)
            val constructor = h1.i.b
            composer.Z()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.i0()
            }
            w0.d_2.X(measurePolicy, composer, h1.i.e)
            w0.d_2.X(localMap, composer, h1.i.d)
            val setCompositeKeyHash = h1.i.f
            // The key hash is written on the first composition, or when the stored value no longer
            // matches compoundKeyHash.
            if (composer.O || composer.L() != compoundKeyHash) {
                A.n_2.t(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
            }
            w0.d_2.X(materializedModifier, composer, h1.i.c)
            composer.V(-326374561)
            val viewModel = this.viewModel
            val changedInstance = composer.i(viewModel) or composer.g(onDismiss) or composer.g(onConfirm)
            var onSend = composer.L()
            // A new BrowserTabTask is built and stored only when the view model or either callback
            // changed, or when the slot still holds w0.l_2.a. Otherwise the cached instance is
            // reused.
            if (changedInstance || onSend == w0.l_2.a) {
                onSend = BrowserTabTask(viewModel, onDismiss, onConfirm, 9)
                composer.f0(onSend)
            }
            composer.q(false)
            // onSend comes back from the composer slot untyped, so it is cast to the function type
            // that SendSheet expects.
            w0.callComposable(composer) { send.SendSheet(blockchain, viewModel, isLightTheme, fragmentManager, address, onSend as () -> Unit) }
            composer.q(true)
        }
    }
}
