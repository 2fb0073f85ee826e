/*
 * Coroutine body that resolves an address string through WalletFiles.resolveAddress with a stored
 * Context and returns that call's result as the coroutine result, without suspending.
 */
package app.wallet.ui4;

import android.content.Context;

import app.wallet.query.WalletFiles;

public final class ResolveAddressContinuation extends r4.i implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final String address;

    public ResolveAddressContinuation(Context ctx, String addr, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.context = ctx;
        this.address = addr;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Both captured values are copied, so every invoke resolves the same context and address.
        return new ResolveAddressContinuation(this.context, this.address, completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((ResolveAddressContinuation) create((kotlinx.coroutines.CoroutineScope) p0, (kotlin.coroutines.Continuation) p1)).invokeSuspend(l4.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutineSingletons = q4.a_2.COROUTINE_SUSPENDED;
        Z4.l_2.v0($result);
        androidx.compose.runtime.MutableIntState state = WalletFiles.state;
        // Any exception from resolveAddress passes straight out of invokeSuspend; nothing here
        // catches it.
        return WalletFiles.resolveAddress(this.context, this.address);
    }
}
