/*
 * Coroutine body that asks for the camera permission only when it is not already granted. create
 * builds a fresh copy holding the same launcher and state, and invoke runs that copy's
 * invokeSuspend once with Unit. invokeSuspend reads permissionGranted and calls launcher.launch
 * with the Android camera permission name when the value is false.
 */
package app.wallet.ui4;

import app.wallet.permissions.PermissionLauncher;
import app.wallet.util.WireParsing;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CameraPermissionEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PermissionLauncher launcher;
    public final androidx.compose.runtime.MutableState permissionGranted;

    public CameraPermissionEffect(PermissionLauncher launcher, Continuation completion, androidx.compose.runtime.MutableState permissionGranted) {
        super(2, completion);
        this.launcher = launcher;
        this.permissionGranted = permissionGranted;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CameraPermissionEffect(launcher, completion, permissionGranted);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CameraPermissionEffect effect = (CameraPermissionEffect) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        // Returns Unit whatever invokeSuspend produced; the body shown has no suspension point, so
        // no result is dropped.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        WireParsing.throwIfFailure(result);
        // The state must hold a non-null Boolean; a null value throws NullPointerException during
        // unboxing.
        if (!((Boolean) permissionGranted.getValue()).booleanValue()) {
            launcher.launch("android.permission.CAMERA");
        }
        return Unit.INSTANCE;
    }
}
