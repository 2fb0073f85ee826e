/*
 * Derives a key from a mnemonic along the path m/44'/501'/0'/0'. The mnemonic becomes a seed, the
 * seed is walked down the path, and the seed bytes are zeroed before the key is returned.
 * fromMnemonic runs it directly without a coroutine.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.security.SecureMemory;

import app.wallet.hd.Bip39;
import app.wallet.hd.DerivedKey;
import app.wallet.hd.HdDerivation;

import common.WireParsing;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import functions.BiCallback;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SolanaAccountDerivation extends SuspendLambda implements BiCallback {
    public final String $mn;

    public SolanaAccountDerivation(String mn, Continuation completion) {
        super(2, completion);
        this.$mn = mn;
    }

    /** The derivation run at once, as the send calls it: nothing in it suspends. */
    public static DerivedKey fromMnemonic(String mn) {
        // A null completion is enough because invokeSuspend returns the DerivedKey directly
        // instead of suspending.
        return (DerivedKey) new SolanaAccountDerivation(mn, null).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SolanaAccountDerivation(this.$mn, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke returns the derived key produced by a new instance bound to p2.
        return ((SolanaAccountDerivation) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        WireParsing.throwIfFailure(result);
        byte[] seed = Bip39.mnemonicToSeed(this.$mn, "");
        DerivedKey key = HdDerivation.derive("m/44'/501'/0'/0'", seed);
        // Zeroing comes after derive, which still needs the seed; the returned key is not touched.
        SecureMemory.INSTANCE.zeroize(seed);
        return key;
    }
}
