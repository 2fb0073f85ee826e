package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.LocalDarkTheme
import theme.cardBackground
import theme.dividerColor

/** The frosted card surface of the screens: card colour, hairline border and a soft shadow. */
fun Modifier.cardSurface(cornerRadius: Dp = 16.dp, elevation: Dp = 0.dp): Modifier = composed {
    val shape = RoundedCornerShape(cornerRadius)
    val shadowed = if (elevation > 0.dp && !LocalDarkTheme.current) shadow(elevation, shape, clip = false) else this
    shadowed.clip(shape).background(cardBackground(), shape).border(1.dp, dividerColor(), shape)
}

/** A card holding its content in a column. */
@Composable
fun GlassCard(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 16.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = modifier.cardSurface(cornerRadius), content = content)
}

/** A card with padding around its content. */
@Composable
fun SecretCard(
    modifier: Modifier = Modifier,
    padding: Dp = 16.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = modifier.cardSurface(12.dp).padding(padding), content = content)
}

/** A bordered surface with no fill, used for secondary buttons. */
@Composable
fun OutlinedSurface(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    val shape = RoundedCornerShape(14.dp)
    Column(
        modifier = modifier.clip(shape).border(1.dp, dividerColor(), shape).padding(vertical = 14.dp),
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
        content = content,
    )
}
