package app.wallet.ui4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import theme.textSecondary
import w0.callComposable

/** The composable lambda of BottomBarSlotCache's first slot: the dApp info icon in the icon tint. */
object DappInfo : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? =
        callComposable(composer as Composer) { Icon(Icons.Filled.Info, null, tint = textSecondary()) }
}
