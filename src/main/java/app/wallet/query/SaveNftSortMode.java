/*
 * A coroutine step that writes a sort mode string under the NFT sort mode key through d on the
 * editor. create puts the same source object into a new instance holding the editor and
 * completion; invoke runs that copy and returns Unit.
 */
package app.wallet.query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Stores the source's value string, not the CategoryOption itself, so readers must map it back.
 */
public final class SaveNftSortMode extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final CategoryOption source;

    public SaveNftSortMode(CategoryOption nftSettingsSource, Continuation continuation) {
        super(2, continuation);
        this.source = nftSettingsSource;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        final SaveNftSortMode saveNftSortMode = new SaveNftSortMode(source, continuation);
        saveNftSortMode.editor = obj;
        return saveNftSortMode;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SaveNftSortMode) create((e2.b_2) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z4.l_2.v0(o);
        final e2.b_2 preferencesSnapshot = (e2.b_2) editor;
        // source is read only here, when the step runs, so a null source gets through construction
        // and create and fails with NullPointerException at this line.
        final String mode = this.source.value;
        preferencesSnapshot.d(SettingsKeys.nftSortMode, mode);
        return Unit.INSTANCE;
    }
}
