/*
 * Turns a mnemonic into a derived key. Bip39.mnemonicToSeed produces seed bytes, and
 * PrivateKeyDerivation.deriveChildKey turns them and the stored int array into a KeyHolder. The
 * seed bytes are wiped afterwards. invoke builds a fresh copy through create and returns whatever
 * the body produces, which is the KeyHolder.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.security.SecureMemory;
import app.wallet.hd.Bip39;
import app.wallet.hd.KeyHolder;
import app.wallet.hd.PrivateKeyDerivation;

public final class SeedDecryptCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String seed;
    /**
     * Passed as the second argument of deriveChildKey together with the seed bytes.
     */
    public final int[] salt;

    public SeedDecryptCoroutine(String seed, int[] salt, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.seed = seed;
        this.salt = salt;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SeedDecryptCoroutine(this.seed, this.salt, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SeedDecryptCoroutine coroutine =
            (SeedDecryptCoroutine)create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation);

        // Unlike a Unit-returning lambda, this forwards the body's result, so the caller receives
        // the KeyHolder.
        return coroutine.invokeSuspend(l4.Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        Z4.l_2.v0(result);

        // The mnemonic string goes in with an empty string as the second argument of
        // mnemonicToSeed.
        byte[] seedBytes = Bip39.mnemonicToSeed(this.seed, "");
        byte[] unusedKey = PrivateKeyDerivation.INSTANCE.getBitcoinSeed();
        // The seed bytes must still be intact here. Zeroizing them before this call would derive
        // from an all-zero buffer.
        KeyHolder keyHolder = PrivateKeyDerivation.deriveChildKey(seedBytes, this.salt);

        // Wipe the raw seed once the key has been derived.
        SecureMemory.INSTANCE.zeroize(seedBytes);
        // Only the derived KeyHolder leaves the coroutine. The raw seed array has already been
        // overwritten.
        return keyHolder;
    }
}
