/*
 * Coroutine body that turns a mnemonic into a child key along the given path. invokeSuspend
 * converts the mnemonic to a seed with Bip39.mnemonicToSeed, derives the key with
 * PrivateKeyDerivation.deriveChildKey, wipes the seed and returns the KeyHolder. invoke creates a
 * fresh instance for the completion and returns that result directly.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.security.SecureMemory;
import app.wallet.hd.Bip39;
import app.wallet.hd.KeyHolder;
import app.wallet.hd.PrivateKeyDerivation;
import common.WireParsing;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DecryptKeyEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String mnemonic;
    /**
     * Index path handed as-is to deriveChildKey; the array is shared with the caller, not copied.
     */
    public final int[] path;

    public DecryptKeyEffect(String mnemonic, int[] path, Continuation completion) {
        super(2, completion);
        this.mnemonic = mnemonic;
        this.path = path;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DecryptKeyEffect(mnemonic, path, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Unlike the permission effects, this returns the KeyHolder produced by invokeSuspend
        // instead of replacing it with Unit.
        return ((DecryptKeyEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        WireParsing.throwIfFailure(result);
        byte[] seed = Bip39.mnemonicToSeed(this.mnemonic, "");
        KeyHolder keyHolder = PrivateKeyDerivation.deriveChildKey(seed, this.path);
        // The seed is wiped once the key has been derived
        SecureMemory.INSTANCE.zeroize(seed);
        return keyHolder;
    }
}
