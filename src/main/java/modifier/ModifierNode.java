package modifier;

import androidx.compose.ui.Modifier;

/** Modifier.Node under the name the compiled Java nodes extend. */
public abstract class ModifierNode extends Modifier.Node {
}
