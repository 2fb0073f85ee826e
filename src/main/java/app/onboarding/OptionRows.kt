package app.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import control.ScreenController
import theme.textPrimary

/** An option of a list: its label. */
class OnboardingOption(val title: String)

/** One option of a list; a tap runs [onClick]. */
@Composable
fun OptionRow(option: OnboardingOption, onClick: () -> Unit) = Text(
    option.title,
    Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
    color = textPrimary(),
    style = MaterialTheme.typography.bodyLarge,
)

/** A tap on an option row (kinds 2 and 3): runs the row's action. */
class OptionClickAction(
    val isRussian: Boolean,
    val categories: MutableState<*>,
    val controller: ScreenController,
    val action: () -> Unit,
    val selectedCategory: MutableState<*>,
    val selectedCategories: MutableState<*>,
    val model: MutableState<*>,
    val itemHeight: MutableState<*>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() = action()
}
