/*
 * Offers settings rows as static functions for callers that pass the Composer, the change flags
 * and a defaults mask themselves. Each one runs its body with the composer it is given. The mask
 * stands in for Kotlin default arguments: a set bit replaces the passed value with the default,
 * whatever was passed.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import Z0.WalletUiUtils
import theme.BodyFontFamily
import theme.textPrimary
import theme.textSecondary
import theme.textTertiary
import w0.callComposable

/** Rows of the settings sheets, called by the decompiled sheets with their composer. */
object Components {
    /** A gap between two settings sections. */
    @JvmStatic
    fun sectionSpacer(changed: Int, composer: Composer) = callComposable(composer) {
        // The change flags go unused; the spacer is the same on every call.
        Spacer(Modifier.height(8.dp))
    }

    /**
     * An icon, a title and a switch; a disabled row (enabled is bit 4 of defaults when left out)
     * shows its badge instead of taking taps.
     */
    @JvmStatic
    fun settingsRow(
        title: String,
        icon: ImageVector,
        checked: Boolean,
        onToggle: (Boolean) -> Any?,
        enabled: Boolean,
        badge: String?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = callComposable(composer) {
        // Bit 16 set means enabled was left out and defaults to true. For example, defaults 48
        // gives an enabled row with no badge, since bit 32 is also set.
        val isEnabled = if (defaults and 16 != 0) true else enabled
        // Bit 32 set drops the badge, whatever was passed.
        val note = if (defaults and 32 != 0) null else badge
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = textSecondary())
            // weight(1f) lets the title take the spare width, pushing the badge and the switch to
            // the row's end. A disabled row shows the title in the tertiary colour.
            Text(
                title,
                modifier = Modifier.weight(1f),
                style = TextStyle(color = if (isEnabled) textPrimary() else textTertiary(), fontSize = 15.sp,
                    fontWeight = FontWeight.Medium, fontFamily = BodyFontFamily),
            )
            // The badge shows whether or not the row is enabled.
            if (note != null) {
                Text(note, style = TextStyle(color = textTertiary(), fontSize = 13.sp, fontFamily = BodyFontFamily))
            }
            // A disabled row has no switch at all, so onToggle can't be called from it.
            if (isEnabled) {
                // The result of onToggle is discarded.
                WalletUiUtils.ToggleSwitch(checked, { onToggle(it) })
            }
        }
    }

    /**
     * A text field with its [label]: [value] and its edits handed to [onChange]; a [secure] field
     * hides what was typed until its eye button shows it ([state]). [maxLines] (bit 5 of defaults
     * when left out) is 1.
     */
    @JvmStatic
    fun labeledTextField(
        state: app.onboarding.PassphraseFieldState,
        value: String,
        onChange: (Any?) -> Any?,
        label: String,
        secure: Boolean,
        maxLines: Int,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = callComposable(composer) {
        // Bit 32 set means maxLines was left out and becomes 1. Only exactly 1 makes the field
        // single-line; the count is used for nothing else.
        val lines = if (defaults and 32 != 0) 1 else maxLines
        // The field shows the caller's value, and edits only reach onChange. A caller that doesn't
        // write them back sees the text stay unchanged.
        androidx.compose.material3.OutlinedTextField(
            value, { onChange(it) }, Modifier.fillMaxWidth(),
            label = { Text(label) },
            singleLine = lines == 1,
            visualTransformation = if (secure && !state.visible) androidx.compose.ui.text.input.PasswordVisualTransformation()
                else androidx.compose.ui.text.input.VisualTransformation.None,
            trailingIcon = if (secure) {
                {
                    // Both the mask and the eye icon read state.visible, so one tap flips both.
                    // Non-secure fields get no button.
                    androidx.compose.material3.IconButton({ state.visible = !state.visible }) {
                        // The icon shows what a tap will do: the crossed eye while the text is
                        // visible.
                        Icon(
                            if (state.visible) androidx.compose.material.icons.Icons.Filled.VisibilityOff
                                else androidx.compose.material.icons.Icons.Filled.Visibility,
                            contentDescription = null, tint = textSecondary(),
                        )
                    }
                }
            } else null,
        )
    }
}
