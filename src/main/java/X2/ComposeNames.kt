package X2

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

// Members of the real Compose classes under the names that the compiled code read (see s0.w1_2, v1.z_2).

internal val FontWeight.Companion.g: FontWeight get() = v1.z_2.g

internal val Typography.k: TextStyle get() = bodyMedium
