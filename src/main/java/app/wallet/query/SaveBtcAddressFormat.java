/*
 * A coroutine step that stores its format string under the BTC address format key through d on the
 * editor. It has only the constructor that takes a completion; create calls it with the completion
 * it receives, and invoke runs the resulting copy and returns Unit.
 */
package app.wallet.query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveBtcAddressFormat extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final String format;

    public SaveBtcAddressFormat(String str, Continuation continuation) {
        super(2, continuation);
        this.format = str;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        final SaveBtcAddressFormat saveBtcAddressFormat = new SaveBtcAddressFormat(format, continuation);
        saveBtcAddressFormat.editor = obj;
        return saveBtcAddressFormat;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SaveBtcAddressFormat) create((e2.b_2) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z4.l_2.v0(o);
        final e2.b_2 preferencesSnapshot = (e2.b_2) editor;
        // The string is stored as given; nothing here checks it against a set of formats, and a
        // null reaches d unchanged.
        final String format = this.format;
        preferencesSnapshot.d(SettingsKeys.btcAddressFormat, format);
        return Unit.INSTANCE;
    }
}
