/*
 * Holds the saved locals and progress label of a suspended AddressInputScreens.transfer call, and
 * re-enters transfer with itself when resumed.
 */
package app.wallet.ui4;

import app.briveno.wallet.core.services.BalanceService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DecryptContinuation extends ContinuationImpl {
    public String firstString;
    public String secondString;
    public BalanceService balanceService;
    public Object firstObject;
    public Object secondObject;
    public String thirdString;
    public double amount;
    public boolean flag;
    public long longValue;
    public Object result;
    public int label;

    public DecryptContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits. The other transfer arguments
        // passed are fixed values (null, 0.0, false), so only this object carries data in.
        this.label |= Integer.MIN_VALUE;
        return AddressInputScreens.transfer(null, null, null, 0.0, null, false, this);
    }
}
