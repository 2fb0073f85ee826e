/*
 * Draws its content and then, depending on three boolean flags, a rectangle of
 * ColorFactory.BASE_COLOR covering the whole draw size. On attach it launches FocusResetAction in
 * the node's own coroutine scope and passes the node itself to it.
 */
package layout;

import graphics.ColorFactory;
import coroutine.context.CoroutineBuildersKt;
import drawing.DrawScopeReceiver;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import modifier.ModifierNode;

/**
 * Draw node that paints a translucent overlay over its content: stronger while
 * pressed, lighter while hovered or focused.
 */
public final class PressedOverlayNode extends ModifierNode implements h1.o_2 {
    public boolean focused;
    public boolean hovered;
    public final MutableInteractionSource interactionSource;
    public boolean pressed;

    public PressedOverlayNode(MutableInteractionSource mutableInteractionSource) {
        this.interactionSource = mutableInteractionSource;
    }

    @Override // modifier.ModifierNode
    public final void onAttach() {
        CoroutineBuildersKt.launch(getCoroutineScope(), null, null, new FocusResetAction(this, null), 3);
    }

    @Override // h1.o_2
    public final void draw(h1.G_2 contentDrawScope) {
        // Content is drawn before the overlay so the rectangle lands on top. Pressed takes
        // precedence over hovered and focused, giving alpha 0.3 instead of 0.1. With no flag set,
        // nothing is drawn over the content.
        contentDrawScope.drawContent();
        boolean z = this.pressed;
        DrawScopeReceiver drawScopeReceiver = contentDrawScope.drawScope;
        if (z) {
            DrawScopeReceiver.drawRect(contentDrawScope, ColorFactory.copyWithAlpha(0.3f, ColorFactory.BASE_COLOR), 0L, drawScopeReceiver.getSize(), 0.0f, 122);
        } else if (this.hovered || this.focused) {
            DrawScopeReceiver.drawRect(contentDrawScope, ColorFactory.copyWithAlpha(0.1f, ColorFactory.BASE_COLOR), 0L, drawScopeReceiver.getSize(), 0.0f, 122);
        }
    }
}
