package input

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable

/** A checkbox that hands each new state to [onToggle]. */
@Composable
fun ToggleCheckbox(checked: Boolean, onToggle: (Any?) -> Unit) = Checkbox(checked, onCheckedChange = { onToggle(it) })
