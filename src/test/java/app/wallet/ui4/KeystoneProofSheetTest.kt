/*
 * Renders the signing sheet for a ton_proof request from an isKeystone wallet, then checks the
 * sheet's two phases in both directions. The test first decodes the sign request back out of the
 * QR node's content description to confirm that it carries the message. It then clicks from the QR
 * to the scan step and back. The phase lives in a MutableState the test owns, so each click is
 * checked by reading that state once the composition is idle, and by the text now shown.
 */
package app.wallet.ui4

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.briveno.wallet.registerActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import Z0.HdKeyUr
import java.util.UUID

/** The Keystone TON Connect sheet: the ton_proof's sign request QR, then the signature scan step, and back. */
@Config(qualifiers = "w400dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class KeystoneProofSheetTest {
    /**
     * Order 0 makes this the outer rule in JUnit, so it is in place before the compose rule starts
     * its activity.
     */
    @get:Rule(order = 0)
    val register = registerActivity(ComponentActivity::class.java)

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun theProofRequestQrLeadsToTheSignatureScanAndBack() {
        // The message is the 18-byte proof prefix followed by the bytes 0 to 39, so it is 58 bytes
        // with a recognisable body.
        val message = "ton-proof-item-v2/".toByteArray() + ByteArray(40) { it.toByte() }
        val requestId = UUID.randomUUID()
        val phase = mutableStateOf<PhaseState?>(PhaseState.SHOW_QR)
        val error = mutableStateOf<Any?>(null)
        val ur = tonSignRequestUr(requestId, message, 2, "UQAqbua3_0G_7K_jgzhjJceolfT-TONGsY65wUoBUtZinP1w")
        compose.setContent {
            Column { KeystoneBottomSheet2(false, {}, false, phase, ur, "Confirm the connection on Keystone", "dapp.example", requestId, { _, _ -> }, error)(this) }
        }
        // The whole UR string is expected as the QR node's content description; the substring
        // match finds it by its prefix.
        val shown = compose.onNode(hasContentDescription("UR:TON-SIGN-REQUEST/", substring = true)).fetchSemanticsNode()
        // single() fails unless the node has exactly one description, and payload fails if the
        // type is not ton-sign-request.
        val request = HdKeyUr.payload(shown.config[SemanticsProperties.ContentDescription].single(), "ton-sign-request") as Map<*, *>
        assertArrayEquals(message, request[2L] as ByteArray)
        // Key 3 must hold the number passed as tonSignRequestUr's third argument.
        assertEquals(2L, request[3L])

        compose.onNodeWithText("Scan signature").performClick()
        compose.waitForIdle()
        assertEquals(PhaseState.SCAN_SIGNATURE, phase.value)
        compose.onNodeWithText("Scan the signature").assertExists()
        compose.onNodeWithText("Show the QR code again").performClick()
        compose.waitForIdle()
        assertEquals(PhaseState.SHOW_QR, phase.value)
    }
}
