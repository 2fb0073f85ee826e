package b3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.BrowserUi

/**
 * Total amount row: label on one side, amount in TON on the other.
 *
 * @param russian Whether to show Russian labels
 * @param totalAmount The total amount in TON
 */
@Composable
fun TotalAmountRow(russian: Boolean, totalAmount: Double) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = if (russian) "Итого" else "Total",
            color = BrowserUi.getHintColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        // totalAmount is already in TON, so no conversion happens here. The format matches the
        // detail rows: four decimals, with the default locale's decimal separator.
        Text(
            text = String.format("%.4f TON", totalAmount),
            color = BrowserUi.getSecondaryTextColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
