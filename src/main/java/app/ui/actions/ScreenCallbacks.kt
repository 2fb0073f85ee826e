/*
 * Groups small UI callbacks in one function object, with kind choosing the behaviour and arg1 and
 * arg2 cast to whatever that kind needs. Some kinds write UI state: a measured height converted to
 * Dp, the drawer flag, the selected network key, and a closed dialog flag. Others set alpha and
 * scale on a graphics layer, load a URL, populate a grid, or forward a toggle to a two-argument
 * callback. The kinds that start work, such as the PIN change and the language change, launch
 * coroutines instead of doing it inline.
 */
package app.ui.actions

import android.view.View
import app.wallet.query.LanguageOption
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.NetworkKey
import app.wallet.ui3.NetworkList
import app.wallet.ui3.PreloadTask
import browser.BrowserTab
import browser.GridItemContent

class ScreenCallbacks(kind: Int, arg1: Any?, arg2: Any?) : (Any?) -> Any? {
    @JvmField val kind: Int
    @JvmField val arg1: Any?
    @JvmField val arg2: Any?
    init {
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Fixes kind 4 and reverses the parameter order: drawerState goes to arg1 and drawerOpenState
     * to arg2, matching kind 4's casts.
     */
    constructor(drawerOpenState: w0.U_2<Any?>, drawerState: w0.Y_2) : this(4, drawerState, drawerOpenState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Converts the measured height from pixels to Dp
                val height = (value as C1.j_2).height
                // Uses the density in arg1. Example: 300px at density 2 becomes 150 Dp.
                val heightDp = with(arg1 as C1.b_2) { height.toDp().value }
                (arg2 as w0.U_2<Any?>).value = C1.e_2(heightDp)
                return Unit
            }
            1 -> {
                val layer = value as P0.Q_2
                // Alpha comes from one state. Both scales read the same animation value, so the
                // layer always scales uniformly.
                layer.alpha = ((arg1 as w0.L0_2<*>).value as Number).toFloat()
                val animation = arg2 as W.H_2
                layer.scaleX = (animation.value as Number).toFloat()
                layer.scaleY = (animation.value as Number).toFloat()
                return Unit
            }
            2 -> {
                val url = value as String
                (arg2 as w0.U_2<Any?>).value = false
                (arg1 as BrowserTab).load(url)
                return Unit
            }
            3 -> {
                val grid = value as e0.h_2
                val items = arg1 as List<*>
                val itemCount = items.size
                val itemContent = GridItemContent(2, items, arg2 as (Any?) -> Any?)
                // The item count passed to the grid equals the list size given to GridItemContent,
                // so every item index maps to a list element.
                grid.d1(itemCount, null, null, e0.n_2.d, E0.c_2(-1406389998, itemContent, true))
                return Unit
            }
            4 -> {
                val open = value as Boolean
                (arg2 as w0.U_2<Any?>).value = open
                // Only opening sets 24. Closing just updates the flag.
                if (open) {
                    (arg1 as w0.Y_2).intValue = 24
                }
                return Unit
            }
            5 -> {
                val key = value as NetworkKey
                Z0.c_2.n0(arg1 as View)
                @Suppress("UNUSED_VARIABLE")
                val networks = NetworkList.items
                (arg2 as w0.U_2<Any?>).value = key
                return Unit
            }
            6 -> {
                val newPin = value as String
                // The coroutine gets the new PIN and the integer state in arg2 and is launched on
                // the scope in arg1.
                I4.A_2.t(arg1 as N4.e_2, null, null, PreloadTask(newPin, arg2 as w0.Y_2, null), 3)
                return Unit
            }
            7 -> {
                val language = value as LanguageOption
                val vm = arg1 as AppViewModel
                // Launched on a scope obtained from the view model. The dialog flag is cleared
                // right away and does not wait for the job.
                I4.A_2.t(androidx.lifecycle.Q_2.i(vm), null, null, CurrencyApplyJob(vm, language), 3)
                (arg2 as w0.U_2<Any?>).value = false
                return Unit
            }
            8 -> {
                val enabled = value as Boolean
                (arg1 as (Any?, Any?) -> Any?).invoke(arg2 as Blockchain?, enabled)
                return Unit
            }
            else -> {
                val graphicsLayer = value as P0.Q_2
                val scaleState = arg1 as w0.L0_2<*>
                // Matches kind 1, except that scale and alpha come from two separate states: arg1
                // drives the scale and arg2 the alpha.
                graphicsLayer.scaleX = (scaleState.value as Number).toFloat()
                graphicsLayer.scaleY = (scaleState.value as Number).toFloat()
                graphicsLayer.alpha = ((arg2 as w0.L0_2<*>).value as Number).toFloat()
                return Unit
            }
        }
    }
}
