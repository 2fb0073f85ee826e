/*
 * Puts a ContextMenuItems list on screen through renderItems and checks that an entry added after
 * the first composition is drawn and clickable. The rule is created empty, so the test calls
 * setContent on its own ComponentActivity. It must then pause, stop and destroy that activity in
 * the finally block, even when an assertion fails.
 */
package contextmenu

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A decompiled composable (ContextMenuItems.renderItems) drawn through the short library
 * names (w0 composer and restart scope, E0 composable and restart lambdas, y4.Function3) redraws
 * when its state list changes, and its entries work.
 */
@RunWith(RobolectricTestRunner::class)
class ContextMenuItemsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun anEntryAddedLaterIsDrawnAndClickable() {
        val menu = ContextMenuItems()
        val colors = ContextMenuColors(c(Color.White), c(Color.Black), c(Color.Black), c(Color.Gray), c(Color.Gray))
        var pasted = 0
        ContextMenuItems.addMenuItem(menu, j0.q_2.Copy, true) {}
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            controller.get().setContent { menu.renderItems(colors, w0.o_2.wrap(currentComposer), 0) }
            compose.onNodeWithText("Copy").assertExists()
            compose.onNodeWithText("Paste").assertDoesNotExist()

            // The Paste entry is added on the UI thread once it is idle; finding it afterwards
            // shows that the list change caused a redraw, and Copy must still be present.
            compose.runOnIdle { ContextMenuItems.addMenuItem(menu, j0.q_2.Paste, true) { pasted++ } }
            compose.onNodeWithText("Paste").performClick()
            compose.runOnIdle { assertEquals(1, pasted) }
            compose.onNodeWithText("Copy").assertExists()
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /**
     * ContextMenuColors takes each color as a Long, so the packed value of Color is reinterpreted
     * bit for bit.
     */
    private fun c(color: Color): Long = color.value.toLong()
}
