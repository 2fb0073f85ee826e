package h1;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DrawModifierNode;

/** DrawModifierNode whose draw the compiled code writes against the node draw scope G_2. */
public interface o_2 extends DrawModifierNode {
    void draw(G_2 scope);

    @Override
    default void draw(ContentDrawScope scope) {
        draw(scope instanceof G_2 ? (G_2) scope : new G_2(scope));
    }
}
