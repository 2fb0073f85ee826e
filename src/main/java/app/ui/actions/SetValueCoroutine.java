/*
 * Coroutine body that copies a captured page string into the view model's selectedTab state.
 * create clones the page and view model into an instance for the new continuation, and invoke runs
 * invokeSuspend right away with Unit.
 */
package app.ui.actions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetValueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * May be null; in that case the body does nothing and selectedTab keeps its current value.
     */
    public final String $page;
    public final AppViewModel this$0;

    public SetValueCoroutine(AppViewModel viewModel, String page, Continuation continuation) {
        super(2, continuation);
        this.$page = page;
        this.this$0 = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation result) {
        String page = this.$page;
        return new SetValueCoroutine(this.this$0, page, result);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetValueCoroutine coroutine = (SetValueCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons label = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value, so the tab is not changed after an error.
        ResultKt.throwOnFailure(result);
        String page = this.$page;
        if (page != null) {
            AppViewModel viewModel = this.this$0;
            // Writes the string as it is, with no check that it names a known tab.
            viewModel.selectedTab.setValue(page);
        }
        return Unit.INSTANCE;
    }
}
