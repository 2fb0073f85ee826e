/*
 * Coroutine body that requests POST_NOTIFICATIONS once the app is unlocked. create copies the view
 * model, context and launcher into a fresh instance for the new continuation, and invoke runs
 * invokeSuspend at once with Unit. The body checks the lock state and the platform level first,
 * then queries the permission through ContextCompat. Only when the permission is not granted does
 * it call a on the captured c.h_2 with the permission name.
 */
package app.ui.actions;

import android.content.Context;
import android.os.Build;
import androidx.core.content.ContextCompat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RequestNotificationPermissionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppViewModel this$0;
    /**
     * Context used only for the permission check.
     */
    public final Context $context;
    /**
     * Receives the permission name when the permission is missing; this class does nothing else
     * with it.
     */
    public final c.h_2 $permissionLauncher;

    public RequestNotificationPermissionCoroutine(AppViewModel viewModel, Context context, c.h_2 permissionLauncher, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
        this.$context = context;
        this.$permissionLauncher = permissionLauncher;
    }

    @Override
    public final Continuation create(Object obj, Continuation result) {
        Context $context = this.$context;
        c.h_2 $permissionLauncher = this.$permissionLauncher;
        return new RequestNotificationPermissionCoroutine(this.this$0, $context, $permissionLauncher, result);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RequestNotificationPermissionCoroutine coroutine = (RequestNotificationPermissionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons $this$withContext = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Runtime notification permission exists from API 33 on.
        if (this.this$0.getLockState() instanceof LockState.Unlocked && Build.VERSION.SDK_INT >= 33) {
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held, so
            // any other result, such as -1 for denied, leads to the request.
            if (ContextCompat.checkSelfPermission(this.$context, "android.permission.POST_NOTIFICATIONS") != 0) {
                this.$permissionLauncher.a("android.permission.POST_NOTIFICATIONS");
            }
        }
        return Unit.INSTANCE;
    }
}
