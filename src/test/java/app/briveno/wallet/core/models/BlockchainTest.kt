/*
 * Checks that the Blockchain entries use six different icon resources and that each one loads as a
 * drawable.
 */
package app.briveno.wallet.core.models

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlockchainTest {
    @Test
    fun eachChainHasItsIcon() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals(6, Blockchain.entries.map { it.iconResId }.toSet().size)
        for (chain in Blockchain.entries) {
            // The chain's name is the failure message, so a missing drawable names its entry.
            assertNotNull(chain.name, context.getDrawable(chain.iconResId))
        }
    }
}
