package app.wallet.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import theme.textPrimary

/** The close button's icon of a sheet ([kind] 5), described in Russian when [isRussian]. */
@Composable
fun StaticList(isRussian: Boolean, kind: Int) = Icon(Icons.Filled.Close, if (isRussian) "Закрыть" else "Close", tint = textPrimary())
