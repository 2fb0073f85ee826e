/*
 * Coroutine body with arity 2, extending r4.i. invoke builds a fresh instance through create,
 * bound to the given continuation, and runs invokeSuspend on it once. The body has no suspension
 * point, so it finishes and returns Unit within that single call.
 */
package browser;

import kotlin.Unit;

import common.WireParsing;

// Copies the tab's URL into the given state, but only while the tab reports its site as supported.
public final class WebViewStateCollector extends r4.i implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BrowserTab owner;
    /**
     * Despite its name this is a MutableState, written directly with setValue.
     */
    public final androidx.compose.runtime.MutableState stateFlow;

    public WebViewStateCollector(BrowserTab browserTab, androidx.compose.runtime.MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = browserTab;
        this.stateFlow = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new WebViewStateCollector(this.owner, this.stateFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WebViewStateCollector) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = q4.a_2.COROUTINE_SUSPENDED;
        // The resumed result goes through WireParsing.throwIfFailure before the tab is consulted.
        WireParsing.throwIfFailure(obj);
        // When the site is not supported, the state keeps its previous value; nothing is cleared
        // or reset.
        if (this.owner.isSiteSupported()) {
            this.stateFlow.setValue(this.owner.currentUrl());
        }
        return Unit.INSTANCE;
    }
}
