package app.wallet.ui;

import app.briveno.wallet.core.security.SecureMemory;
import app.wallet.hd.Bip39;
import app.wallet.hd.DerivedKey;
import app.wallet.hd.HdDerivation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Derives the key at path m/44'/607'/0' from a mnemonic and wipes the seed afterwards.
 */
public final class MnemonicKeyDerivation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Derives the key for path m/44'/607'/0'. The intermediate seed is zeroed, but the returned
     * key is not.
     */
    public final String mnemonic;

    public MnemonicKeyDerivation(String str, Continuation continuation) {
        super(2, continuation);
        this.mnemonic = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MnemonicKeyDerivation(this.mnemonic, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MnemonicKeyDerivation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // No passphrase is supplied, so the same mnemonic always yields the same seed.
        byte[] mnemonicToSeed = Bip39.mnemonicToSeed(this.mnemonic, "");
        DerivedKey derivedKey = HdDerivation.derive("m/44'/607'/0'", mnemonicToSeed);
        // The seed is zeroed as soon as derivation returns. Only derivedKey.privateKey leaves this
        // method, and the caller owns it.
        SecureMemory.INSTANCE.zeroize(mnemonicToSeed);
        return derivedKey.privateKey;
    }
}
