/*
 * Carries the suspended state of AddressInputScreens.sendTransaction between resumptions,
 * including the chain config, a BigInteger amount and several counters. resumeLabel records where
 * execution continues.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.services.BalanceService;
import app.briveno.wallet.core.services.EVMChainConfig;

import java.io.Serializable;
import java.math.BigInteger;

public final class BalanceLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BalanceService service;
    public String address;
    public String symbol;
    public EVMChainConfig config;
    public String chainId;
    public Object result;
    public int resumeLabel;
    public Object first;
    public Object second;
    public Object third;
    public double rate;
    public boolean flag;
    public long blockNumber;
    public long timestamp;
    public int index;
    public int count;
    public Serializable key;
    public Serializable value;
    public BigInteger amount;

    public BalanceLoadContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the outcome of the awaited step so that sendTransaction can pick it up after it
        // resumes with this continuation.
        this.result = result;
        // The sign bit follows the Kotlin suspend convention that tells sendTransaction it is
        // being resumed with this continuation rather than called afresh.
        this.resumeLabel |= Integer.MIN_VALUE;
        return AddressInputScreens.sendTransaction(
            null,
            null,
            null,
            0.0D,
            null,
            null,
            false,
            null,
            0,
            null,
            this
        );
    }
}
