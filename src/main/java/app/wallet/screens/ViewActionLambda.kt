package app.wallet.screens

import android.view.View

/** The press look's click (kind 6): runs [onClick]; the haptic came with the press (app.wallet.effects.PressEffect). */
class ViewActionLambda(@Suppress("UNUSED_PARAMETER") view: View, private val onClick: y4.a_2, val kind: Int) : y4.a_2 {
    override fun a(): Any? = onClick.a()
}
