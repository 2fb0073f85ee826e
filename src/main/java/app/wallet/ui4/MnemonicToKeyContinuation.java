/*
 * Coroutine body that derives a KeyHolder from a mnemonic along the path given by
 * PrivateKeyDerivation.getTronPath(), without suspending; invoke copies the task through create
 * and returns whatever invokeSuspend yields.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.security.SecureMemory;
import app.wallet.hd.Bip39;
import app.wallet.hd.KeyHolder;
import app.wallet.hd.PrivateKeyDerivation;

// derives a key from the mnemonic and wipes the seed afterwards
public final class MnemonicToKeyContinuation extends r4.i implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String mnemonic;

    public MnemonicToKeyContinuation(String mnemonic, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.mnemonic = mnemonic;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new MnemonicToKeyContinuation(this.mnemonic, completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((MnemonicToKeyContinuation) create((kotlinx.coroutines.CoroutineScope) p0, (kotlin.coroutines.Continuation) p1)).invokeSuspend(l4.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutineSingletons = q4.a_2.COROUTINE_SUSPENDED;
        Z4.l_2.v0($result);
        byte[] seed = Bip39.mnemonicToSeed(this.mnemonic, "");
        // Both the derivation and the path come from PrivateKeyDerivation.INSTANCE; the seed is
        // still intact here because zeroize runs only on the next step.
        KeyHolder holder = PrivateKeyDerivation.INSTANCE.deriveChildKey(seed, PrivateKeyDerivation.INSTANCE.getTronPath());
        SecureMemory.INSTANCE.zeroize(seed);
        // The KeyHolder becomes the coroutine result; only the seed array is zeroed here, and the
        // holder is returned as derive produced it.
        return holder;
    }
}
