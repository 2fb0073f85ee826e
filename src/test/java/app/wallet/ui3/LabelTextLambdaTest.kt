/*
 * Checks that a LabelTextLambda, wrapped by w0.o_2.lambda, works as a BasicTextField decoration
 * box. It shows its hint while the field is empty and hides it once text is typed. The text state
 * lives in the composition, so each keystroke recomposes the box with the new value.
 */
package app.wallet.ui3

import androidx.activity.ComponentActivity
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.briveno.wallet.registerActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The decompiled decoration box draws through the Compose names and recomposes with the field. */
@RunWith(RobolectricTestRunner::class)
class LabelTextLambdaTest {
    @get:Rule(order = 0)
    val register = registerActivity(ComponentActivity::class.java)

    @get:Rule(order = 1)
    val rule = createComposeRule()

    @Test
    @Suppress("UNCHECKED_CAST")
    fun hintShowsOnlyWhileTheFieldIsEmpty() {
        rule.setContent {
            // The remembered state is written back by onValueChange, so typing recomposes the
            // whole content, box included.
            var text by remember { mutableStateOf("") }
            val box = LabelTextLambda(text, "Wallet name", L2.e_2.G(14), FontWeight.Normal, FontFamily.Default)
            BasicTextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier.testTag("field"),
                decorationBox = w0.o_2.lambda(box) as @Composable (@Composable () -> Unit) -> Unit,
            )
        }
        rule.onNodeWithText("Wallet name").assertExists()
        rule.onNodeWithTag("field").performTextInput("Alice")
        // Once the field holds text the hint must be gone, not just covered.
        rule.onNodeWithText("Wallet name").assertDoesNotExist()
        rule.onNodeWithText("Alice").assertExists()
    }
}
