/*
 * Coroutine body that turns a mnemonic into a DerivedKey without suspending: invoke makes a fresh
 * copy bound to the given continuation and runs its invokeSuspend at once, which returns the key
 * directly.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.security.SecureMemory;
import app.wallet.hd.DerivedKey;
import app.wallet.hd.HdDerivation;
import app.wallet.hd.Bip39;

// derives the key at m/44'/607'/0' from the mnemonic and wipes the seed afterwards
public final class DeriveTonWalletContinuation extends r4.i implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String mnemonic;

    public DeriveTonWalletContinuation(String mnemonic, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.mnemonic = mnemonic;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The value argument is ignored and only the mnemonic is copied, so every run starts from
        // the same input.
        return new DeriveTonWalletContinuation(this.mnemonic, completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((DeriveTonWalletContinuation) create((kotlinx.coroutines.CoroutineScope) p0, (kotlin.coroutines.Continuation) p1)).invokeSuspend(l4.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutineSingletons = q4.a_2.COROUTINE_SUSPENDED;
        Z4.l_2.v0($result);
        // The seed array is local to this call; zeroize runs only after HdDerivation.derive has
        // returned, so these two steps must stay in this order.
        byte[] seed = Bip39.mnemonicToSeed(this.mnemonic, "");
        DerivedKey derived = HdDerivation.derive("m/44'/607'/0'", seed);
        SecureMemory.INSTANCE.zeroize(seed);
        return derived;
    }
}
