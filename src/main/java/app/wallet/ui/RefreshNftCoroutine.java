/*
 * Coroutine body that reloads NFTs only when a shared flag asks for it. If the flag reads true, it
 * is cleared and NftUiKt.loadNfts runs with the captured scope, chain state, list state, service
 * and the flag. If the flag reads false, nothing happens. invoke makes a fresh instance and runs
 * it immediately with Unit.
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

public final class RefreshNftCoroutine extends SuspendLambda implements BiCallback {
    public final MutableState loadingState;
    public final LaunchScope scope;
    public final MutableState chainState;
    public final MutableState nftsState;
    public final NFTService service;

    public RefreshNftCoroutine(MutableState mutableState, LaunchScope launchScope, MutableState mutableState2, MutableState mutableState3, NFTService nFTService, Continuation continuation) {
        super(2, continuation);
        this.loadingState = mutableState;
        this.scope = launchScope;
        this.chainState = mutableState2;
        this.nftsState = mutableState3;
        this.service = nFTService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshNftCoroutine(this.loadingState, this.scope, this.chainState, this.nftsState, this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshNftCoroutine nftCoroutine = (RefreshNftCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit result = Unit.INSTANCE;
        nftCoroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the flag is read.
        WireParsing.throwIfFailure(obj);
        // Only reload when the flag is still set
        if (((Boolean) this.loadingState.getValue()).booleanValue()) {
            // Clearing the flag first means one true value triggers one load: true is cleared and
            // the load runs, and a following run that still finds false returns at once. loadNfts
            // receives the state and may set it to true again.
            this.loadingState.setValue(Boolean.FALSE);
            NftUiKt.loadNfts(this.scope, this.chainState, this.nftsState, this.service, this.loadingState);
        }
        return Unit.INSTANCE;
    }
}
