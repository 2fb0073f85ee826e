package app.briveno.wallet.core.security

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import standin.AndroidKeyStoreStandIn
import java.time.Duration

// Instrumenting the package lets the test clock drive PinManager's System.currentTimeMillis().
@Config(instrumentedPackages = ["app.briveno.wallet.core.security"])
@RunWith(RobolectricTestRunner::class)
class PinManagerTest {
    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        SecureItemStore.init(ApplicationProvider.getApplicationContext<Context>())
    }

    @Test
    fun pinVerifiesAndWrongPinsCountDownToLockoutAndZero() {
        assertFalse(PinManager.hasPin())
        PinManager.setPin("123456")
        assertTrue(PinManager.hasPin())
        assertTrue(PinManager.verifyPin("123456"))
        // A correct PIN leaves the full 15 attempts.
        assertEquals(15, PinManager.getRemainingAttempts())

        repeat(4) { assertFalse(PinManager.verifyPin("000000")) }
        // Four failures take the count from 15 to 11 without a lockout; the fifth brings a
        // 30-second lockout.
        assertEquals(11, PinManager.getRemainingAttempts())
        assertEquals(0L, PinManager.getLockoutSeconds())
        assertFalse(PinManager.verifyPin("000000"))
        assertEquals(30L, PinManager.getLockoutSeconds())
        // While locked out even the right PIN is refused, and the attempt is not counted.
        assertFalse(PinManager.verifyPin("123456"))
        assertEquals(10, PinManager.getRemainingAttempts())

        // Advancing the clock by exactly the lockout ends it, and the right PIN then resets the
        // count to 15.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30))
        assertTrue(PinManager.verifyPin("123456"))
        assertEquals(15, PinManager.getRemainingAttempts())

        // Each round first waits out the current lockout so that every wrong PIN is counted;
        // fifteen such failures leave 0 attempts and a 330-second lockout.
        repeat(15) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(PinManager.getLockoutSeconds()))
            assertFalse(PinManager.verifyPin("000000"))
        }
        assertEquals(0, PinManager.getRemainingAttempts())
        assertEquals(330L, PinManager.getLockoutSeconds())
    }

    @Test
    fun turningThePinOffOrWipingTheStoreRemovesIt() {
        PinManager.setPin("123456")
        // Removing the PIN_HASH item under "global" is enough for hasPin to turn false and for the
        // old PIN to fail.
        SecureItemStore.removeItem(KeyType.PIN_HASH, "global")
        assertFalse(PinManager.hasPin())
        assertFalse(PinManager.verifyPin("123456"))
        PinManager.setPin("654321")
        // Clearing every entry of the underlying preferences removes the new PIN as well.
        SecureItemStore.getStore().edit().clear().apply()
        assertFalse(PinManager.hasPin())
    }
}
