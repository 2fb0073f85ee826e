/*
 * Carries the suspended state of AddressInputScreens.buildBitcoinTransaction between resumptions.
 * Its fields hold values kept across suspension points, and resumeLabel records where execution
 * continues.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.services.BalanceService;

import java.util.List;

public final class BalanceFetchContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BalanceService service;
    public String address;
    public double amount;
    public String chainId;
    public Object result;
    public int resumeLabel;
    public List items;
    public Object first;
    public Object second;
    public Object third;
    public long timestamp;
    public boolean flag;

    public BalanceFetchContinuation2(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit before re-entering buildBitcoinTransaction with this object follows
        // the Kotlin suspend convention for marking a resumption rather than a fresh call.
        this.resumeLabel |= Integer.MIN_VALUE;
        return AddressInputScreens.buildBitcoinTransaction(
            null,
            null,
            null,
            0.0D,
            null,
            false,
            this
        );
    }
}
