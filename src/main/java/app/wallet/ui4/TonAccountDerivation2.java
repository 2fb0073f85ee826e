/*
 * Same derivation as TonAccountDerivation, on path m/44'/607'/0', with a direct entry point. Build
 * it from the mnemonic and call derive to get the key without a coroutine.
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

public final class TonAccountDerivation2 extends SuspendLambda implements BiCallback {
    public TonAccountDerivation2(String mn, Continuation completion) {
        super(2, completion);
        this.$mn = mn;
    }

    /** The derivation as the send calls it: built from the mnemonic alone and run at once. */
    public TonAccountDerivation2(String mn) {
        this(mn, null);
    }

    public DerivedKey derive() {
        // Passes Unit.INSTANCE as the resume value and casts the returned object to DerivedKey.
        return (DerivedKey) invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TonAccountDerivation2(this.$mn, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Returns the key produced by a fresh instance bound to p2.
        return ((TonAccountDerivation2) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        WireParsing.throwIfFailure(result);
        // Seed creation, derivation and wiping run in this order; zeroize must follow derive,
        // which reads the seed.
        byte[] seed = Bip39.mnemonicToSeed(this.$mn, "");
        DerivedKey key = HdDerivation.derive("m/44'/607'/0'", seed);
        SecureMemory.INSTANCE.zeroize(seed);
        return key;
    }

    public final String $mn;
}
