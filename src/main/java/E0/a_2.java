package E0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import contextmenu.ContextMenuColors;
import contextmenu.ContextMenuItems;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambdas that the shrinker merged: Compose calls one with a composer to run its
 * composable again with the captured arguments. Kind 3 is ContextMenuItems.renderItems.
 */
public final class a_2 implements Function2<Object, Object, Object> {
    public final Object target;
    public final int changed;
    public final int kind;
    public final Object argument;

    public a_2(Object target, int changed, int kind, Object argument) {
        this.target = target;
        this.changed = changed;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        ((ContextMenuItems) target).renderItems((ContextMenuColors) argument, (w0.Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
