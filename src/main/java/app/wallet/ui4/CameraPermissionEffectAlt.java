/*
 * Runs the same steps as CameraPermissionEffect: on each run it checks permissionGranted and
 * requests the camera permission through launcher only while that flag is false. create copies the
 * captured launcher and state into a new instance for the given completion. invoke creates that
 * instance and runs invokeSuspend once with Unit.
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

public final class CameraPermissionEffectAlt extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PermissionLauncher launcher;
    public final androidx.compose.runtime.MutableState permissionGranted;

    public CameraPermissionEffectAlt(PermissionLauncher launcher, Continuation completion, androidx.compose.runtime.MutableState permissionGranted) {
        super(2, completion);
        this.launcher = launcher;
        this.permissionGranted = permissionGranted;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CameraPermissionEffectAlt(launcher, completion, permissionGranted);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CameraPermissionEffectAlt effect = (CameraPermissionEffectAlt) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        WireParsing.throwIfFailure(result);
        // Nothing is requested when the flag is already true, so repeated runs after a grant have
        // no effect.
        if (!((Boolean) permissionGranted.getValue()).booleanValue()) {
            launcher.launch("android.permission.CAMERA");
        }
        return Unit.INSTANCE;
    }
}
