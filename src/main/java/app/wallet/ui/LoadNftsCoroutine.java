/*
 * Coroutine body that starts an NFT load. It clears the loading flag and calls NftUiKt.loadNfts
 * with the captured scope, chain state, NFT list state, service and that same flag. Unlike
 * RefreshNftCoroutine, it does not read the flag first, so every run starts a load.
 */
package app.wallet.ui;

import app.briveno.wallet.core.services.NFTService;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import functions.BiCallback;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import results.WireParsing;
import androidx.compose.runtime.MutableState;
import scopes.LaunchScope;

public final class LoadNftsCoroutine extends SuspendLambda implements BiCallback {
    public final MutableState loadingState;
    public final LaunchScope scope;
    public final MutableState chainState;
    public final MutableState nftsState;
    public final NFTService service;

    public LoadNftsCoroutine(MutableState mutableState, LaunchScope launchScope, MutableState mutableState2, MutableState mutableState3, NFTService nFTService, Continuation continuation) {
        super(2, continuation);
        this.loadingState = mutableState;
        this.scope = launchScope;
        this.chainState = mutableState2;
        this.nftsState = mutableState3;
        this.service = nFTService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadNftsCoroutine(this.loadingState, this.scope, this.chainState, this.nftsState, this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke creates a fresh instance for the given continuation and runs invokeSuspend on it
        // at once with Unit.
        LoadNftsCoroutine nftsCoroutine = (LoadNftsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit result = Unit.INSTANCE;
        nftsCoroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the flag is changed.
        WireParsing.throwIfFailure(result);
        // The flag is set to false before loadNfts, which receives the same state and may set it
        // again. A later RefreshNftCoroutine run therefore skips its reload unless something has
        // set the flag back to true.
        this.loadingState.setValue(Boolean.FALSE);
        NftUiKt.loadNfts(this.scope, this.chainState, this.nftsState, this.service, this.loadingState);
        return Unit.INSTANCE;
    }
}
