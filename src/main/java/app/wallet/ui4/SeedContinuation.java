/*
 * Holds the locals of a suspended AddressInputScreens.transferTon call between suspensions,
 * including seed and key bytes. Resuming stores the value and re-enters transferTon with this
 * object as its continuation.
 */
package app.wallet.ui4;

import kotlin.coroutines.Continuation;

import java.security.NoSuchAlgorithmException;

import kotlin.Result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SeedContinuation extends ContinuationImpl {
    public String accountName;
    public String destination;
    public Object walletId;
    public Object network;
    public Object provider;
    public Object client;
    public Object state;
    public Result seedResult;
    public byte[] seed;
    public byte[] keyBytes;
    public byte[] payload;
    public double amount;
    public boolean isTestnet;
    public long timestamp;
    public int attempt;
    public int retries;
    public int index;
    public byte version;
    public byte flags;
    public Object lastResult;
    public int stateBits;

    @Override
    public final Object invokeSuspend(Object value) {
        this.lastResult = value;
        this.stateBits |= Integer.MIN_VALUE;
        // All ordinary arguments are null, 0.0 or false; transferTon gets this object, whose
        // fields hold the call's state.
        return AddressInputScreens.transferTon(null, null, null, 0.0, null, null, false, null, this);
    }

    public SeedContinuation(Continuation completion) {
        super(completion);
    }
}
