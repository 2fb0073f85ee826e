/*
 * Checks TransactionFormatter's text helpers and its per-wallet hiding flag. Amounts lose their
 * trailing zeros, small fractions stay unrounded, and non-numeric text passes through unchanged.
 * Addresses keep six characters at each end around three middle dots, and null formats as an empty
 * string.
 */
package app.wallet.format

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransactionFormatterTest {
    @Test
    fun amountsAndAddressesReadShort() {
        assertEquals("1.5", TransactionFormatter.formatAmount(1.50))
        assertEquals("0.00000001", TransactionFormatter.formatAmount(0.00000001))
        assertEquals("12", TransactionFormatter.formatAmount("12.000"))
        assertEquals("n/a", TransactionFormatter.formatAmount("n/a"))
        assertEquals("EQD4FP···Dp6_0t", TransactionFormatter.shortenAddress("EQD4FPq-PRDieyQKkizFTRtSDyucUIqrj0v_zXJmqaDp6_0t"))
        assertEquals("", TransactionFormatter.format(null))
    }

    @Test
    fun walletThatPushCoversGetsNoLocalNotification() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // isHidden is false before any selection. After setSelectedWallet, only the chosen id
        // reads as hidden, and a null id does not.
        assertFalse(TransactionFormatter.isHidden(context, "w1"))
        TransactionFormatter.setSelectedWallet(context, "w1")
        assertTrue(TransactionFormatter.isHidden(context, "w1"))
        assertFalse(TransactionFormatter.isHidden(context, "w2"))
        assertFalse(TransactionFormatter.isHidden(context, null))
    }
}
