/*
 * Turns a mnemonic phrase into one private key as a coroutine body that never suspends.
 * Bip39.mnemonicToSeed turns the phrase into seed bytes, and HdDerivation.derive derives a key
 * from them along the fixed path m/44'/607'/0'. The seed bytes are then wiped, and the derived
 * key's privateKey is the result. Unlike the Unit-returning lambdas in this package, invoke
 * returns that key directly to its caller.
 */
package app.wallet.ui;

import app.wallet.hd.Bip39;
import app.wallet.hd.DerivedKey;
import app.wallet.hd.HdDerivation;
import Z4.WireParsing;
import app.briveno.wallet.core.security.SecureMemory;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MasterKeyDerivation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String seedPhrase;

    public MasterKeyDerivation(String str, Continuation continuation) {
        super(2, continuation);
        this.seedPhrase = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MasterKeyDerivation(this.seedPhrase, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MasterKeyDerivation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        WireParsing.throwIfFailure(obj);
        // The seed lives only in this local array and is never stored in a field, so the zeroize
        // call below is its last use.
        byte[] bArrMnemonicToSeed = Bip39.mnemonicToSeed(this.seedPhrase, "");
        DerivedKey derivedKeyDerive = HdDerivation.derive("m/44'/607'/0'", bArrMnemonicToSeed);
        // wipe the seed once the key is derived
        SecureMemory.INSTANCE.zeroize(bArrMnemonicToSeed);
        return derivedKeyDerive.privateKey;
    }
}
