/*
 * Runs once per launch to request the camera permission through the stored launcher, but only when
 * permissionState holds false. invoke builds a fresh copy through create, runs its body directly
 * and answers l4.Unit.a, whatever the body returns.
 */
package app.wallet.ui4;

public final class CameraPermissionCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final c.h_2 launcher;
    public final androidx.compose.runtime.MutableState permissionState;

    public CameraPermissionCoroutine(c.h_2 launcher, kotlin.coroutines.Continuation continuation, androidx.compose.runtime.MutableState permissionState) {
        super(2, continuation);
        this.launcher = launcher;
        this.permissionState = permissionState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Each create call builds a new instance that shares the same launcher and state, so one
        // lambda object can back several runs.
        return new CameraPermissionCoroutine(this.launcher, continuation, this.permissionState);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CameraPermissionCoroutine coroutine =
            (CameraPermissionCoroutine)create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation);

        kotlin.Unit unit = l4.Unit.a;
        // The return value of invokeSuspend is discarded here. Callers always receive l4.Unit.a.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        Z4.l_2.v0(result);

        // Ask for the camera permission only if it has not been granted yet.
        if (!(Boolean)this.permissionState.getValue()) {
            // The string is the Android platform permission name. Unboxing the state value throws
            // NullPointerException if it holds null.
            this.launcher.a("android.permission.CAMERA");
        }

        return l4.Unit.a;
    }
}
