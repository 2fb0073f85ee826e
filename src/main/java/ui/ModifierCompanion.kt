package ui

import androidx.compose.ui.Modifier

/** Modifier.Companion as the compiled Java code holds it: the empty modifier a chain starts from. */
class ModifierCompanion private constructor() {
    companion object {
        @JvmField
        val INSTANCE: Modifier = Modifier
    }
}
