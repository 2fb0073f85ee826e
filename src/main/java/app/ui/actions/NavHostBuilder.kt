/*
 * Bundles several UI callbacks into one function object, with kind choosing the behaviour and arg1
 * to arg3 holding whatever that kind casts them to. Kind 0 registers four routes on a navigation
 * builder. Kind 1 navigates to a tapped route, and kind 2 loads typed text into a BrowserTab.
 * Kinds 3, 5 and the default case launch coroutines, and kind 4 updates chain-selection state.
 * Kind 6 draws a scaled bitmap with a circular overlay. The constructors fill the fields in
 * different orders, so each caller's argument order must match the casts its kind performs.
 */
package app.ui.actions

import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import app.wallet.query.LanguageOption
import app.wallet.query.WalletRepository
import app.briveno.wallet.core.models.Blockchain
import app.onboarding.ApplySettingsCoroutine
import app.onboarding.NavigateOnAccountChangeLaunch
import app.wallet.ui3.CollectContactsCoroutine
import browser.BrowserTab
import w0.f

class NavHostBuilder : (Any?) -> Any? {
    @JvmField val kind: Int
    @JvmField val arg1: Any?
    @JvmField val arg2: Any?
    @JvmField val arg3: Any?

    constructor(kind: Int, arg2: Any?, arg1: Any?, arg3: Any?, marker: Boolean) {
        this.kind = kind
        this.arg2 = arg2
        this.arg1 = arg1
        this.arg3 = arg3
    }

    /**
     * Fixes kind 5 and puts each argument in the slot kind 5 reads: viewModel in arg1, dialogState
     * in arg2, scope in arg3.
     */
    constructor(scope: N4.e_2, viewModel: AppViewModel, dialogState: w0.U_2<Any?>) {
        kind = 5
        this.arg3 = scope
        this.arg1 = viewModel
        this.arg2 = dialogState
    }

    constructor(arg1: Any?, arg2: Any?, arg3: Any?, kind: Int) {
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Here arg3 is the second parameter and arg2 the third, typed as a state holder.
     */
    constructor(arg1: Any?, arg3: Any?, arg2: w0.U_2<Any?>, kind: Int) {
        this.kind = kind
        this.arg1 = arg1
        this.arg3 = arg3
        this.arg2 = arg2
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = value as r2.x
                val viewModel = arg1 as AppViewModel
                val fontSizeState = arg2 as w0.U_2<Any?>
                // The wallet, browser and settings routes use ComposableScreenFactory kinds 0, 1
                // and 2. The nft route uses WalletComposableLambda, which also needs the nav
                // controller.
                p0.f_2.g(builder, "wallet",
                    E0.c_2(-40622862, ComposableScreenFactory(viewModel, fontSizeState, 0), true))
                val navController = arg3 as r2.z_2
                p0.f_2.g(builder, "nft",
                    E0.c_2(-758761239, WalletComposableLambda(viewModel, navController, fontSizeState), true))
                p0.f_2.g(builder, "browser",
                    E0.c_2(-2027431318, ComposableScreenFactory(viewModel, fontSizeState, 1), true))
                p0.f_2.g(builder, "settings",
                    E0.c_2(998865899, ComposableScreenFactory(viewModel, fontSizeState, 2), true))
                return Unit
            }
            1 -> {
                val route = value as String
                Z0.c_2.p0(arg1 as View)
                // Navigation happens only when the tapped route differs from the current one, so
                // tapping the current tab pushes nothing. A null current route counts as
                // different.
                if (route != arg2 as String?) {
                    val navController = arg3 as r2.z_2
                    navController.navigate(route, NavigateOptionsAction(navController, 1))
                }
                return Unit
            }
            2 -> {
                Z0.c_2.p0(arg1 as View)
                val text = (arg2 as w0.U_2<Any?>).value as String
                (arg3 as BrowserTab).load(text)
                return Unit
            }
            3 -> {
                // A false value does nothing. Only true launches the coroutine with the view model
                // and the onDone callback.
                if (value as Boolean) {
                    val viewModel = arg1 as AppViewModel
                    val onDone = arg3 as () -> Any?
                    I4.A_2.t(arg2 as N4.e_2, null, null, NavigateOnAccountChangeLaunch(viewModel, onDone, null), 3)
                }
                return Unit
            }
            4 -> {
                val blockchain = value as Blockchain?
                (arg2 as w0.U_2<Any?>).value = blockchain
                val state = arg1 as w0.U_2<Any?>
                // Any chain other than TON clears the flag, so the value 24 below is set only while TON is
                // selected and the flag is still set.
                if (blockchain != Blockchain.TON) {
                    state.value = false
                }
                if (state.value as Boolean) {
                    (arg3 as w0.Y_2).intValue = 24
                }
                return Unit
            }
            5 -> {
                val language = value as LanguageOption
                val viewModel = arg1 as AppViewModel
                I4.A_2.t(arg3 as N4.e_2, null, null, ApplySettingsCoroutine(viewModel, language, null), 3)
                (arg2 as w0.U_2<Any?>).value = false
                return Unit
            }
            6 -> {
                // Draws the scaled, offset bitmap with a darkened circular cut-out and its border
                val scope = value as R0.d_2
                val width = O0.f_2.d(scope.e())
                val height = O0.f_2.b(scope.e())
                val bitmap = arg1 as Bitmap
                val bitmapWidth = bitmap.width.toFloat()
                val bitmapHeight = bitmap.height.toFloat()
                // Taking the larger ratio makes the bitmap cover the whole area. Example: a
                // 200x200 area and a 400x100 bitmap give max(0.5, 2) = 2, so the bitmap becomes
                // 800x200 before the zoom factor is applied.
                val baseScale = Math.max(width / bitmapWidth, height / bitmapHeight)
                val zoom = arg3 as w0.X_2
                val scaledWidth = zoom.f() * (bitmapWidth * baseScale)
                val scaledHeight = zoom.f() * (bitmapHeight * baseScale)
                val offsetState = arg2 as w0.L0_2<*>
                // The scaled bitmap is centred and then shifted by the drag offset. With
                // scaledWidth 800 and width 200, left is (200-800)/2 = -300 plus the offset's x.
                val left = O0.c_2.e((offsetState.value as O0.c_2).a_3) + (width - scaledWidth) / 2.0f
                val top = O0.c_2.f((offsetState.value as O0.c_2).a_3) + (height - scaledHeight) / 2.0f
                R0.d_2.L(scope, P0.g_2(bitmap), 0L, 0L, A4.a_2.d(A4.a_2.H(left), A4.a_2.H(top)),
                    D.i.j(A4.a_2.H(scaledWidth), A4.a_2.H(scaledHeight)), 0.0f, null, 0, 998)
                val radius = width / 2.0f
                val borderPath = P0.N_2.h()
                P0.L_2.b(borderPath, O0.d_2(0.0f, 0.0f, width, height))
                // circleLeft is always 0 and circleRight always equals width, so the oval is a
                // circle whose diameter is the width, centred vertically. Example: width 200 and
                // height 300 give bounds (0, 50, 200, 250).
                val circleLeft = radius - radius
                val centerY = height / 2.0f
                val circleTop = centerY - radius
                val circleRight = radius + radius
                val circleBottom = centerY + radius
                // The bounds RectF is created once on the path object and reused on later draws.
                if (borderPath.b == null) {
                    borderPath.b = RectF()
                }
                val borderRect = borderPath.b!!
                borderRect.set(circleLeft, circleTop, circleRight, circleBottom)
                val borderBounds = borderPath.b!!
                val cw: Path.Direction = P0.N_2.l(1)
                borderPath.a.addOval(borderBounds, cw)
                borderPath.f(1)
                // The path holds the full rectangle plus the circle, and it is drawn with a 0.55
                // alpha colour.
                R0.d_2.i0(scope, borderPath, P0.w_2.c(0.55f, P0.N_2.d(4278915358L)), 0.0f, null, 60)
                val borderColor = P0.w_2.c(0.6f, P0.N_2.d(4288073200L))
                val borderWidth = scope.C(2)
                // The ring's radius is one pixel less than half the width, so the stroke sits just
                // inside the circle's edge.
                R0.d_2.r0(scope, borderColor, radius - 1.0f, 0L, R0.h_2(borderWidth, 0.0f, 0, 0, null, 30), 108)
                return Unit
            }
            else -> {
                val newOrder = value as List<Any?>
                val items = arg1 as G0.v_2<Any?>
                // Clearing and refilling keeps the same list object and replaces its contents in
                // the new order. The same new order is then passed to the coroutine along with the
                // repository.
                items.clear()
                items.addAll(newOrder)
                val repository = arg3 as WalletRepository
                I4.A_2.t(arg2 as I4.x, null, null, CollectContactsCoroutine(repository, newOrder, null), 3)
                return Unit
            }
        }
    }
}
