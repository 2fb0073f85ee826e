package app.wallet.ui4

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.Blockchain
import w0.callComposable

/** The badge inside ComposeSlotLambda's chain row: the chain's ticker in the chain's colour. */
class BlockchainBadgeContent(val blockchain: Blockchain, val chainColor: Long) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = callComposable(composer as androidx.compose.runtime.Composer) {
        Text(
            blockchain.ticker, Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            color = Color(chainColor.toULong()), fontSize = 11.sp, fontWeight = FontWeight.SemiBold,
        )
    }
}
