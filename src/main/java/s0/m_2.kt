package s0

/** androidx.compose.material3.ColorScheme: the instances come from the theme. */
typealias m_2 = androidx.compose.material3.ColorScheme
