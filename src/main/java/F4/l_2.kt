package F4

import app.ui.actions.NavigateOptionsAction

/** The NFT screen's callback after a send (kind 1): the wallet tab opens, where the pending send shows. */
class l_2(private val navController: r2.z_2, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = navController.navigate("wallet", NavigateOptionsAction(navController, kind))
}
