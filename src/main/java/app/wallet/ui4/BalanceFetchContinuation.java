/*
 * Stores the suspended state of AddressInputScreens.sendTrxTransfer in public fields and, when
 * resumed, re-enters that method with itself as the last argument.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.services.BalanceService;

// continuation state of SendFlowComposables.sendTrxTransfer
public final class BalanceFetchContinuation extends r4.c_2 {
    public Object state;
    public Object extra;
    public Object result;
    public String address;
    public String token;
    public BalanceService balanceService;
    public String currency;
    public double amount;
    public int index;
    public int count;
    public int labelBits;

    public BalanceFetchContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Records the resume value, then sets the top bit (0x80000000) of labelBits before calling
        // back in with null, 0.0 and 0 for every other argument.
        this.result = $result;
        this.labelBits |= 0x80000000;
        return AddressInputScreens.sendTrxTransfer(null, null, null, 0.0, null, null, 0, null, this);
    }
}
