/*
 * A Compose Saver whose save and restore forward to two function objects given at construction;
 * the kind argument is not kept.
 */
package saveable;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** androidx.compose.runtime.saveable.Saver(save, restore), as the compiled Java builds one. */
public final class StateSaver implements Saver<Object, Object> {
    /**
     * The casts in the constructor are unchecked, so a function of the wrong types fails with
     * ClassCastException when invoked, not when built.
     */
    public final Function2<SaverScope, Object, Object> save;
    /**
     * Gets back whatever save produced for the same value.
     */
    public final Function1<Object, Object> restore;

    @SuppressWarnings("unchecked")
    public StateSaver(int kind, Function2<?, ?, ?> save, Function1<?, ?> restore) {
        this.save = (Function2<SaverScope, Object, Object>) save;
        this.restore = (Function1<Object, Object>) restore;
    }

    @Override
    public Object save(SaverScope scope, Object value) {
        // The scope is passed through so the save function can ask it whether a value can be
        // saved.
        return save.invoke(scope, value);
    }

    @Override
    public Object restore(Object value) {
        // Returns what restore builds from the saved value.
        return restore.invoke(value);
    }
}
