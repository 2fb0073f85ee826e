package b0

import androidx.compose.foundation.interaction.MutableInteractionSource

/** MutableInteractionSourceImpl as the compiled code makes it: a MutableInteractionSource. */
class k_2 : MutableInteractionSource by MutableInteractionSource()
